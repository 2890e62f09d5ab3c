/*
 * Request bean that carries an app name and a dealer id for a registration query as plain strings,
 * with no validation. It declares no serialVersionUID, so one is computed from the class structure
 * and changes when the fields change.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 微车注册查询传入参数
 * 
 * @ClassName: MarsRgsParamBean
 */
public class MarsRgsParamBean implements Serializable {

    private String appName;
    private String dealerId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

}
