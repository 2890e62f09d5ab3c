/*
 * Holds one administrative area row, plus the province and city names and the city code that a
 * join adds. The hierarchy is kept only as the parentId number: nothing here links objects to each
 * other or checks level against parentId. String setters trim their argument and keep null, and
 * the number fields are stored as given.
 */
package com.telrivia.qw.store.po.user;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;

/**
 * 地区 (table area): province, city and district rows linked by parentId, level 2/3/4.
 * cpAreaName, ciAreaName and ciAreaCode are the province name, city name and city code of the
 * common-area export (joined, not columns).
 */
public class AreaBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 地区ID */
    private Integer areaId;

    /** 上级地区ID */
    private Integer parentId;

    /** 地区编码 */
    private Integer areaCode;

    /** 地区全称 */
    private String areaCnameFull;

    /** 行政级别 */
    private Byte level;

    /** 城市等级 */
    private Byte cityLevel;

    /** 省名称 */
    private String cpAreaName;

    /** 市名称 */
    private String ciAreaName;

    /** 市编码 */
    private Integer ciAreaCode;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * parentId is a plain id, so walking up from a district (level 4) to its province (level 2)
     * means looking up the parent row twice.
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCnameFull() {
        return areaCnameFull;
    }

    /**
     * "  Hangzhou  " is stored as "Hangzhou"; the inner text is unchanged.
     */
    public void setAreaCnameFull(String areaCnameFull) {
        this.areaCnameFull = areaCnameFull == null ? null : areaCnameFull.trim();
    }

    public Byte getLevel() {
        return level;
    }

    public void setLevel(Byte level) {
        this.level = level;
    }

    public Byte getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(Byte cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getCpAreaName() {
        return cpAreaName;
    }

    public void setCpAreaName(String cpAreaName) {
        this.cpAreaName = cpAreaName == null ? null : cpAreaName.trim();
    }

    public String getCiAreaName() {
        return ciAreaName;
    }

    public void setCiAreaName(String ciAreaName) {
        this.ciAreaName = ciAreaName == null ? null : ciAreaName.trim();
    }

    public Integer getCiAreaCode() {
        return ciAreaCode;
    }

    /**
     * ciAreaCode is an Integer like areaCode, so a code written with leading zeros does not keep
     * them.
     */
    public void setCiAreaCode(Integer ciAreaCode) {
        this.ciAreaCode = ciAreaCode;
    }
}
