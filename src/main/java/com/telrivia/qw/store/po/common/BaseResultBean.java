package com.telrivia.qw.store.po.common;

import java.io.Serializable;

/**
 * Answer of an outside call (e.g. the MARS SOAP approve): isOk 1 = success, otherwise message
 * tells why it failed.
 */
public class BaseResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer isOk;

    private String message;

    public Integer getIsOk() {
        return isOk;
    }

    public void setIsOk(Integer isOk) {
        this.isOk = isOk;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
