/*
 * Login request from a mini-program: the login code, plus optional encrypted user data and the
 * initialization vector it was encrypted with.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class WeixinminiParamBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Labelled required, but a missing parameter just leaves it null.
     */
    @ApiModelProperty(value = "小程序登录code码，必填")
    private String jsCode;

    @ApiModelProperty(value = "加密的用户数据，可选")
    private String encryptedData;

    /**
     * Only useful with encryptedData; neither is decoded in this bean.
     */
    @ApiModelProperty(value = "加密算法的初始向量，可选")
    private String ivStr;

    public String getJsCode() {
        return jsCode;
    }

    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getIvStr() {
        return ivStr;
    }

    public void setIvStr(String ivStr) {
        this.ivStr = ivStr;
    }
}
