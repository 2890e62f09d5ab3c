/*
 * Adds no members: everything it holds comes from BaseResult, and it adds the Serializable marker
 * under its own type name.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

public class ValidationCodeJdStatusResult extends BaseResult implements
        Serializable {

}
