/*
 * Wrapper that holds one MarsRgsResponseBean under response, storing and returning that reference
 * as-is; it stays null until set.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 微车注册查询返回参数
 * 
 * @ClassName: MarsRgsResultBean
 */
public class MarsRgsResultBean implements Serializable {

    private MarsRgsResponseBean response;

    public MarsRgsResponseBean getResponse() {
        return response;
    }

    public void setResponse(MarsRgsResponseBean response) {
        this.response = response;
    }

}
