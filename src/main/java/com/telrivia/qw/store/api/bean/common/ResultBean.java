/*
 * Serializable reply envelope that the store and service-order controllers write as JSON; its
 * payload field is untyped and each field is null until set.
 */
package com.telrivia.qw.store.api.bean.common;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Reply of the partner APIs: {isOk:1, data:...}. isOk 1 means success, any other value an error
 * described by code and message. total and pageNo are set by list queries only.
 */
public class ResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it may be null; isOk == 1 unboxes and throws NullPointerException on null, while
     * Integer.valueOf(1).equals(isOk) does not.
     */
    @ApiModelProperty(value = "1 成功，其它为错误")
    private Integer isOk;

    /**
     * Error code kept as a string, not a number.
     */
    @ApiModelProperty(value = "错误码")
    private String code;

    @ApiModelProperty(value = "提示信息")
    private String message;

    @ApiModelProperty(value = "返回数据")
    private Object data;

    @ApiModelProperty(value = "总条数")
    private Integer total;

    @ApiModelProperty(value = "当前页码")
    private Integer pageNo;

    public Integer getIsOk() {
        return isOk;
    }

    public void setIsOk(Integer isOk) {
        this.isOk = isOk;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
