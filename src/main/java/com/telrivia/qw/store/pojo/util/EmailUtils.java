/*
 * Builds an HTML email from a parameter bean and a map of server settings and sends it over SMTP,
 * with at most one attachment read from a file path. send stores the file bytes in a MailInfo and
 * builds a MimeMessage with TO, CC and BCC recipients. addFileAffix then writes each attachment to
 * a temporary file and adds it as a body part. With attachments, the HTML body becomes the first
 * part and setMailSend sends the multipart; otherwise setHtmlMailSend sends the HTML alone, and
 * the temporary files are deleted afterwards either way.
 */
package com.telrivia.qw.store.pojo.util;

import com.telrivia.qw.store.pojo.para.MailAttachment;
import com.telrivia.qw.store.pojo.para.MailInfo;
import com.telrivia.qw.store.pojo.para.MailParamBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.lang.StringUtils;

public class EmailUtils {
	/**
	 * Returns true when every step finished without an exception and false when any step threw;
	 * the exception is printed, not rethrown. The map is read for "smtpServer", "sendFrom" and
	 * "password".
	 */
	public boolean send(MailParamBean paramBean,Map<String,String> mapParam){
		MailInfo mailInfo = null;
		boolean result = true;
		try {
			mailInfo =new MailInfo();
			// Only a non-empty path creates an attachment; its bytes are read whole into memory
			// and named by getAttachName.
			if(StringUtils.isNotEmpty(paramBean.getPath()))//文件路径
			{
				MailAttachment attachment = new MailAttachment();
				attachment.setBitAttment(FileUtils.file2byte(paramBean.getPath()));
				attachment.setFileName(paramBean.getAttachName());
				//因为此方法仅实现单附件上传，所以多附件上传时可以考虑使用一个循环来实现，而此处不再实现
				MailAttachment [] atts={attachment};
				// A one-element array is stored, so addFileAffix later creates exactly one
				// temporary file for this message.
				mailInfo.setAttachments(atts);
			}
			String smtpServerIP = mapParam.get("smtpServer");
			//设置邮件Properties
			Properties props = new Properties();
			// The same server value is used as the SMTP host and as the local host name this
			// client announces; auth is set to true so connect sends the user name and password.
			props.put("mail.smtp.host", smtpServerIP);
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.localhost", smtpServerIP);
			//创建会话
			Session sendMailSession = Session.getDefaultInstance(props, null);
			// Debug output makes JavaMail print the SMTP exchange.
			sendMailSession.setDebug(true);
			
			mailInfo.setSmtpServer(smtpServerIP);
			// The sender address is also the SMTP login name.
			mailInfo.setUserName(mapParam.get("sendFrom"));
			mailInfo.setPassWord(mapParam.get("password"));
			
	        MimeMessage mimeMsg = new MimeMessage(sendMailSession);
	        //add attachments
	        MimeMultipart mp = new MimeMultipart();
	        //set sender
	        mimeMsg.setFrom(new InternetAddress(mapParam.get("sendFrom")));
	        //set receiver
	        setMailReceiver(mimeMsg, MimeMessage.RecipientType.TO, paramBean.getSendTo());
	        //set CC
	        setMailReceiver(mimeMsg, MimeMessage.RecipientType.CC, paramBean.getCc());
	        //set BCC
	        setMailReceiver(mimeMsg, MimeMessage.RecipientType.BCC, mailInfo.getBcc());

			 mimeMsg.setSubject(paramBean.getTitle());//邮件标题

			 String content = paramBean.getContent();

			   // addFileAffix returns null when there are no attachments, and that null picks the
			   // HTML-only branch below.
			   File[] files = addFileAffix(mailInfo, mp);
			   // The try/finally removes the temporary files even when building or sending the
			   // message throws.
			   try {

			   if(files != null){
			       BodyPart htmlPart = new MimeBodyPart();
			       htmlPart.setContent(content, "text/html;charset = gbk");
			       // Index 0 puts the HTML body ahead of the attachment parts that addFileAffix
			       // has already appended.
			       mp.addBodyPart(htmlPart, 0);
			       setMailSend(sendMailSession, mimeMsg, mp, mailInfo);
			   }else{
			       setHtmlMailSend(sendMailSession, mimeMsg, content,mailInfo);
			   }

		        //delete the file which have transfered in email message

			   } finally {
		        deleteFileAffix(files);
			   }
		        
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
	return result;
	}
	
    /**
     * A null receiver string adds nothing. Otherwise the string is split on commas or semicolons
     * and each piece is parsed, so "a@x,b@y" adds two addresses of the given type; a string
     * without separators is parsed as is.
     */
    private void setMailReceiver(MimeMessage mimeMsg, Message.RecipientType type, String receivers) throws AddressException, MessagingException {
        if(null == receivers)
            return;
        if(receivers.indexOf(",")>0 || receivers.indexOf(";")>0){
            String[] strTo = null;
            if(receivers.indexOf(",")>0)
                strTo = receivers.split(",");
            if(receivers.indexOf(";")>0)
                strTo = receivers.split(";");
            for(String receive:strTo)
                mimeMsg.addRecipients(type, InternetAddress.parse(receive));
        }else{
            mimeMsg.addRecipients(type, InternetAddress.parse(receivers));
        }
    }
	/**
	 * 直接发送Email<BR>
	 * 此操作用户不知道发送邮件正文部分是否发送成功
     * @param session
     * @param mimeMsg
     * @param mp
     * @param mailInfo
     * @throws MessagingException
	 */
    public void setMailSend(Session session,MimeMessage mimeMsg, MimeMultipart mp,MailInfo mailInfo) throws MessagingException{
        //写信息入内容
        mimeMsg.setContent(mp);
        //保存信息修改
        mimeMsg.saveChanges();
        //发送邮件
        Transport transport = session.getTransport("smtp");
        // The content was set and saveChanges called before connecting, so the message headers are
        // current when it is sent; the login comes from the values copied into mailInfo.
        transport.connect(mailInfo.getSmtpServer(), mailInfo.getUserName(), mailInfo.getPassWord());
        try {
        // Each recipient group that has addresses gets its own sendMessage call over the same open
        // connection.
        if (mimeMsg.getRecipients(Message.RecipientType.TO) != null)
            transport.sendMessage(mimeMsg, mimeMsg.getRecipients(Message.RecipientType.TO));
        if (mimeMsg.getRecipients(Message.RecipientType.CC) != null)
            transport.sendMessage(mimeMsg, mimeMsg.getRecipients(Message.RecipientType.CC));
        if (mimeMsg.getRecipients(Message.RecipientType.BCC) != null)
            transport.sendMessage(mimeMsg, mimeMsg.getRecipients(Message.RecipientType.BCC));
        } finally {
            // Closing in finally releases the connection even when a send fails.
            transport.close();
        }
    }
    /**
     * 使用HTML格式直接发送Email<BR>
     * 此操作用户不知道发送邮件正文部分是否发送成功
     * @param session
     * @param mimeMsg
     * @param content
     * @param mailInfo
     * @throws MessagingException
     */
    public void setHtmlMailSend(Session session,MimeMessage mimeMsg, String content,MailInfo mailInfo) throws MessagingException{
        // Same flow as setMailSend, but the body is the HTML string itself rather than a
        // multipart.
        mimeMsg.setContent(content, "text/html;charset = gbk");
        //保存信息修改
        mimeMsg.saveChanges();
        //发送邮件
        Transport transport = session.getTransport("smtp");
        transport.connect(mailInfo.getSmtpServer(), mailInfo.getUserName(), mailInfo.getPassWord());
        try {
        if (mimeMsg.getRecipients(Message.RecipientType.TO) != null)
            transport.sendMessage(mimeMsg, mimeMsg.getRecipients(Message.RecipientType.TO));
        if (mimeMsg.getRecipients(Message.RecipientType.CC) != null)
            transport.sendMessage(mimeMsg, mimeMsg.getRecipients(Message.RecipientType.CC));
        if (mimeMsg.getRecipients(Message.RecipientType.BCC) != null)
            transport.sendMessage(mimeMsg, mimeMsg.getRecipients(Message.RecipientType.BCC));
        } finally {
            transport.close();
        }
    }
    /**
	 * 删除临时文件 <BR>
     * @param files
	 */
    public void deleteFileAffix(File[] files){
        // Any exception during deletion is swallowed, because this runs in send's finally block
        // and would otherwise replace the outcome of the send.
        try{    
            // A null array is what addFileAffix returns when there were no attachments.
            if(files == null || files.length == 0){
                return;
            }

            for(File file:files){
                if(file.exists()){
                    file.delete();
                }
            }
        }catch (Exception ex){
        }
    }
    /**
	 * 添加附件 <BR>
     * @param mailInfo
     * @param mp
     * @return
     * @throws MessagingException
     * @throws IOException
	 */
    public File[] addFileAffix(MailInfo mailInfo,Multipart mp) throws MessagingException, IOException {
        // Each attachment is written to its own temporary file, wrapped in a FileDataSource body
        // part and appended to mp. The files are returned so the caller can delete them after
        // sending.
        MailAttachment[] atts = mailInfo.getAttachments();
        if(atts == null || atts.length == 0) {
            return null;
        }
        File [] files = new File[atts.length];
        for(int i=0; i<files.length; i++) {
            MailAttachment ment = atts[i];
            File file = null;
            // The file name is re-read as ISO8859-1 text from the platform-default bytes, and that
            // string is used for both the temp file and the part name.
            String fileName = new String(ment.getFileName().getBytes(), "ISO8859-1");
            //save the file into temp file
            int index = fileName.lastIndexOf(".");
            // For example, "report.pdf" gives the prefix "MAILreport" and the suffix ".pdf". A
            // name with no dot, or with a dot only at index 0, uses the whole name as the prefix
            // and an empty suffix.
            if(index>0){
                file = File.createTempFile("MAIL" + fileName.substring(0, index),
                        fileName.substring(index, fileName.length()));
            }else{
                file = File.createTempFile("MAIL" + fileName,"");
            }
            // The stream is closed in finally, so all bytes are written before the data source
            // reads the file.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(ment.getBitAttment());
            } finally {
                fos.close();
            }

            BodyPart bp = new MimeBodyPart();
            FileDataSource fileds = new FileDataSource(file.getPath());
            bp.setDataHandler(new DataHandler(fileds));
            // Recipients see this name, not the generated temp file name.
            bp.setFileName(fileName);
            mp.addBodyPart(bp);
            files[i] = file;
        }        
        return files;
    }
    /**
     * 计算目录大小，单位：byte字节
     */
    public static long getFileSize(File f)throws Exception {
        // Adds the lengths of plain files and recurses into subdirectories. For example, a 10-byte
        // file plus a subdirectory holding a 5-byte file gives 15.
        long size=0;
        File flist[]=f.listFiles();
        for (int i=0; i<flist.length; i++) {
            if (flist[i].isDirectory()) {
                size+=getFileSize(flist[i]);
            } else {
                size+=flist[i].length();
            }
        }
        return size;
    }
    /**
     * 验证邮件附件文件是否都不大于1024字节
     * @return
     */
    public static boolean validateFileSize(MailInfo mailInfo)throws Exception{
        // Returns false at the first attachment longer than 1024 bytes; an attachment of exactly
        // 1024 bytes passes.
        MailAttachment[] atts = mailInfo.getAttachments();
        for(int index=0;index<atts.length;index++){
            MailAttachment attachment = atts[index];
            byte[] byt = attachment.getBitAttment();
            if(byt.length>1024)
              return false;  
        }
        return true;

    }
    
    /**
     * Sends a test message without a path, so send takes the setHtmlMailSend branch.
     */
    public static void main(String[] args){
    	EmailUtils emailUtils = new EmailUtils();
    	MailParamBean bean = new MailParamBean();
    	Map<String,String> mapParam = new HashMap<String,String> ();
		mapParam.put("smtpServer", "smtp.163.com");
    	mapParam.put("sendFrom", "sender@mail.example");
    	mapParam.put("password", "YOUR_PASSWORD");
    	
    	
    	bean.setTitle("test");
    	bean.setContent("test");
    	bean.setSendTo("sender@mail.example");
    	
    	emailUtils.send(bean, mapParam);
    }
}
