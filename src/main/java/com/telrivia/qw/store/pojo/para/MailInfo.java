/*
 * Bundles what sending a mail needs besides the message: the SMTP server, the login user that also
 * acts as sender, its password, a blind-copy list as one string, and an array of attachments.
 */
package com.telrivia.qw.store.pojo.para;

import java.io.Serializable;

/**
 * 邮件发送信息：SMTP服务器、登录账号、密送、附件
 */
public class MailInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** SMTP服务器 */
	private String smtpServer;
	/** 登录用户(发件人) */
	private String userName;
	/** 登录密码 */
	private String passWord;
	/** 密送，多个以,或;分隔 */
	private String bcc;
	/** 附件 */
	private MailAttachment[] attachments;

	public String getSmtpServer() {
		return smtpServer;
	}

	public void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	/**
	 * bcc stays one string here; nothing in this class splits it on the separators named on the
	 * field.
	 */
	public String getBcc() {
		return bcc;
	}

	public MailAttachment[] getAttachments() {
		return attachments;
	}

	/**
	 * The array is stored by reference, not copied.
	 */
	public void setAttachments(MailAttachment[] attachments) {
		this.attachments = attachments;
	}
}
