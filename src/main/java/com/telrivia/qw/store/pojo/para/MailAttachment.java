/*
 * Pairs an attachment's raw bytes with its file name for mail sending.
 */
package com.telrivia.qw.store.pojo.para;

import java.io.Serializable;

/**
 * 邮件附件
 */
public class MailAttachment implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 附件内容 */
	private byte[] bitAttment;
	/** 附件名称 */
	private String fileName;

	/**
	 * Returns the held array itself, so changing the returned bytes changes the attachment.
	 */
	public byte[] getBitAttment() {
		return bitAttment;
	}

	public void setBitAttment(byte[] bitAttment) {
		this.bitAttment = bitAttment;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
