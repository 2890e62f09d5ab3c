/*
 * Plain serializable holder with no logic; the four reply fields stay null, or 0 for the
 * timestamp, until set.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * In: the page url to sign. Out: the JS-SDK share signature for that url.
 */
public class WeixinParamBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The url to sign; labelled required, yet nothing here rejects null or empty.
     */
    @ApiModelProperty(value = "分享页面url，必填")
    private String url;

    @ApiModelProperty(value = "小程序appId")
    private String appId;

    /**
     * Seconds, not milliseconds, per the label, so a value from System.currentTimeMillis() must be
     * divided by 1000; a primitive long, so it reads 0 when unset.
     */
    @ApiModelProperty(value = "时间戳(秒)")
    private long timestamp;

    @ApiModelProperty(value = "随机串")
    private String nonceStr;

    /**
     * Null until the signing step fills it.
     */
    @ApiModelProperty(value = "签名")
    private String signature;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
