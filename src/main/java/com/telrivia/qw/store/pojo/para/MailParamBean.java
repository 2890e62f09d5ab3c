/*
 * Bundles a message's title, HTML body, recipient and copy lists as separated strings, and an
 * attachment path and name.
 */
package com.telrivia.qw.store.pojo.para;

import java.io.Serializable;

/**
 * 邮件参数：标题、正文、收件人、抄送、附件
 */
public class MailParamBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 邮件标题 */
	private String title;
	/** 邮件正文(HTML) */
	private String content;
	/** 收件人，多个以,或;分隔 */
	private String sendTo;
	/** 抄送，多个以,或;分隔 */
	private String cc;
	/** 附件文件路径 */
	private String path;
	/** 附件名称 */
	private String attachName;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The HTML body is stored raw; nothing here escapes it or checks its markup.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public String getSendTo() {
		return sendTo;
	}

	/**
	 * Recipients stay one string; no splitting or address check happens in this class.
	 */
	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}

	public String getCc() {
		return cc;
	}

	public String getPath() {
		return path;
	}

	public String getAttachName() {
		return attachName;
	}
}
