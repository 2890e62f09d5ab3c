package com.telrivia.qw.store.api.bean.request;

import java.io.Serializable;

/**
 * Request of the province/city/district lookup (AreaInfoService.getAreaInfo); it carries no
 * parameters.
 */
public class AreaRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
