/*
 * Maps one site_attribute row, where a value is found by site code together with attribute key.
 * Every setter trims, so leading or trailing spaces in a configured value are lost.
 */
package com.telrivia.qw.store.po.org;

import java.io.Serializable;

/**
 * 站点属性 (table site_attribute): a configuration value attrValue per site and key.
 */
public class SiteAttribute implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 站点编码 */
    private String siteCode;

    /** 属性编码 */
    private String attrKeyCode;

    /** 属性值 */
    private String attrValue;

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode == null ? null : siteCode.trim();
    }

    public String getAttrKeyCode() {
        return attrKeyCode;
    }

    public void setAttrKeyCode(String attrKeyCode) {
        this.attrKeyCode = attrKeyCode == null ? null : attrKeyCode.trim();
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue == null ? null : attrValue.trim();
    }
}
