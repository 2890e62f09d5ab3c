/*
 * Holds a verification code and an error message side by side. Both are Strings that stay null
 * until set, and nothing here links one to the other.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 京东验证码信息
 */
@SuppressWarnings("all")
public class ValidationCodeJd implements Serializable {

    /**
     * The class declares no serialVersionUID, so Java derives one from its shape, and any member
     * change breaks reading older streams.
     */
    private String verCode; // 验证码
    private String errorMessage; // 错误信息

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
