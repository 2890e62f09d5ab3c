/*
 * Carries one administrative area record as a serializable bean, and Swagger property annotations
 * describe each field in the API documentation. Areas form a tree: each record points at its
 * parent through parentId and keeps a hyphen-separated breadcrumb of its path in crumb. Every
 * accessor reads or writes its field directly, with no validation or derivation, so nothing keeps
 * parentId, level and crumb consistent with one another.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class AreaBean implements Serializable {

    /**
     * Pinned so that serialized instances stay readable after compatible field changes; altering
     * it makes previously serialized areas fail deserialization with InvalidClassException.
     */
    private static final long serialVersionUID = 2275436144477197623L;

    /**
     * Both areaId and areaCode are annotated as the administrative code, but they are separate
     * fields and no accessor copies one into the other, so a producer must set both.
     */
    @ApiModelProperty(value = "主键,自增长,地区编码(行政代码)")
    private Integer areaId;

    @ApiModelProperty(value = "地区父级ID")
    private Integer parentId;

    @ApiModelProperty(value = "地区名称")
    private String areaName;

    @ApiModelProperty(value = "地区编码(行政代码)")
    private Integer areaCode;

    @ApiModelProperty(value = "面包屑，用横杠分割")
    private String crumb;

    @ApiModelProperty(value = "层次等级")
    private Byte level;

    @ApiModelProperty(value = "城市等级 1级 2级 3级")
    private Byte cityLevel;

    @ApiModelProperty(value = "地区中文名称")
    private String areaCname;

    @ApiModelProperty(value = "地区中文名称全称")
    private String areaCnameFull;

    @ApiModelProperty(value = "地区英文名称")
    private String areaEname;

    @ApiModelProperty(value = "地区英文名称全称")
    private String areaEnameFull;

    /**
     * Byte bounds the display order to -128..127, and the setter also accepts null, so sorting
     * code must handle a missing value.
     */
    @ApiModelProperty(value = "显示顺序")
    private Byte sort;

    /**
     * Annotated codes are -1 deleted, 0 disabled, 1 normal and 2 pending approval; setStatus
     * stores any Byte, including null or a code outside this set.
     */
    @ApiModelProperty(value = "状态: -1为删除，0为禁用，1为正常，2为待批")
    private Byte status;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public String getCrumb() {
        return crumb;
    }

    public void setCrumb(String crumb) {
        this.crumb = crumb;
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

    public String getAreaCname() {
        return areaCname;
    }

    public void setAreaCname(String areaCname) {
        this.areaCname = areaCname;
    }

    public String getAreaCnameFull() {
        return areaCnameFull;
    }

    public void setAreaCnameFull(String areaCnameFull) {
        this.areaCnameFull = areaCnameFull;
    }

    public String getAreaEname() {
        return areaEname;
    }

    public void setAreaEname(String areaEname) {
        this.areaEname = areaEname;
    }

    public String getAreaEnameFull() {
        return areaEnameFull;
    }

    public void setAreaEnameFull(String areaEnameFull) {
        this.areaEnameFull = areaEnameFull;
    }

    public Byte getSort() {
        return sort;
    }

    public void setSort(Byte sort) {
        this.sort = sort;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
