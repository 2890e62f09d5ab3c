package com.telrivia.qw.store.po.user;

import java.io.Serializable;

/**
 * User of the pbuser data source; it appears only in the signatures of pbuser.UserBeanMapper,
 * which nothing calls.
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
