package com.telrivia.qw.store.po.common;

import java.io.Serializable;

/**
 * Outcome of a job action such as Job.cancelOrder: result is true when it was carried out.
 */
public class Result implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
