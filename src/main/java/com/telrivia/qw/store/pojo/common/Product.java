/*
 * Describes one product as flat String attributes: part type code, manufacturer fields, Chinese
 * name, brand, series, vehicle type code, size and three attribute strings. Every accessor stores
 * or returns the value unchanged, with no parsing, trimming or range check, and fields stay null
 * until set.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：Product(compete)
 */
public class Product implements Serializable {

	/** 序列化用ID */
	private static final long serialVersionUID = 8926564029441316469L;
	/** 零件类型 1：轮胎，2：机油，3：机油滤清器，4：空气滤清器，5：空调滤清器，6：普通 */
	private String partType;
	/**
	 * Kept as given and exposed only through its plain getter and setter.
	 */
	private String mfgrCode;
	/** 型号前半部 */
	private String mfgrNo;
	/** 产品名称 */
	private String nameCn;
	/** 品牌 */
	private String brandNameCN;
	/** 系列 */
	private String seriesNameCN;
	/**车型        1  乘用车（非越野车）
				2  乘用车（越野车）
				3  货车
				4  摩托车（全地形车）
	*/
	private String vehicleType;
	/** 轮胎规格 */
	private String size;
	/**
	 * These three attribute values are read and written as opaque strings; the property names
	 * follow the field spellings exactly, such as attrPattrn.
	 */
	private String attrPattrn;
	private String attrDimDiameter;
	private String attrRft;
	
	/**
	 * The type codes are Strings, so callers compare against "1" through "6", not ints; any other
	 * value is stored as is.
	 */
	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getMfgrCode() {
		return mfgrCode;
	}

	public void setMfgrCode(String mfgrCode) {
		this.mfgrCode = mfgrCode;
	}

	public String getMfgrNo() {
		return mfgrNo;
	}

	public void setMfgrNo(String mfgrNo) {
		this.mfgrNo = mfgrNo;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getBrandNameCN() {
		return brandNameCN;
	}

	public void setBrandNameCN(String brandNameCN) {
		this.brandNameCN = brandNameCN;
	}

	public String getSeriesNameCN() {
		return seriesNameCN;
	}

	public void setSeriesNameCN(String seriesNameCN) {
		this.seriesNameCN = seriesNameCN;
	}

	/**
	 * Returns the stored code text; the codes 1 to 4 listed on the field are not checked here.
	 */
	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getAttrPattrn() {
		return attrPattrn;
	}

	public void setAttrPattrn(String attrPattrn) {
		this.attrPattrn = attrPattrn;
	}

	public String getAttrDimDiameter() {
		return attrDimDiameter;
	}

	public void setAttrDimDiameter(String attrDimDiameter) {
		this.attrDimDiameter = attrDimDiameter;
	}

	public String getAttrRft() {
		return attrRft;
	}

	public void setAttrRft(String attrRft) {
		this.attrRft = attrRft;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
