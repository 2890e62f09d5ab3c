/*
 * Serializable result of a storage call: an int status and an untyped payload the caller must
 * cast.
 */
package com.telrivia.qw.store.cache.pojo;

import java.io.Serializable;

/**
 * 存储服务器调用结果：isOk 为 1 表示成功，result 为具体的响应参数
 */
public class BaseStorageResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An unset isOk is 0, not the success value 1.
     */
    private int isOk;

    private Object result;

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
