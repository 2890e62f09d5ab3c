/*
 * Serializable holder of identity and profile fields for a mini-program user, each a string except
 * the Byte sex code; nothing here computes or checks any of them.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Mini-program user returned by getOpenId; the profile fields are filled only when encrypted user
 * data was sent.
 */
public class WeixinminiUser implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * openId and unionId are separate identifiers, each stored as given.
     */
    @ApiModelProperty(value = "openId")
    private String openId;

    @ApiModelProperty(value = "unionId")
    private String unionId;

    /**
     * Stored with the profile fields, so serializing the bean includes it.
     */
    @ApiModelProperty(value = "sessionKey")
    private String sessionKey;

    @ApiModelProperty(value = "昵称")
    private String nickName;

    /**
     * Avatar image URL as a plain string.
     */
    @ApiModelProperty(value = "头像")
    private String headImgUrl;

    /**
     * Country, province and city are names, not the area codes that StoreBean and StoreRequest
     * use.
     */
    @ApiModelProperty(value = "国家")
    private String countryName;

    @ApiModelProperty(value = "省份")
    private String provinceName;

    @ApiModelProperty(value = "城市")
    private String cityName;

    /**
     * Codes 0, 1 and 2 per the label; null when unset, so unboxing it then throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "性别 0未知 1男 2女")
    private Byte sex;

    /**
     * Language code as given, not parsed into a locale.
     */
    @ApiModelProperty(value = "语言")
    private String languageCode;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the boxed Byte; compare with equals or check for null first.
     */
    public Byte getSex() {
        return sex;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
