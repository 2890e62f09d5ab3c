/*
 * Posts a caller-built SOAP 1.1 envelope to a codeunit web service and reduces the reply to a
 * BaseResultBean with isOk and message. It uses HttpsUtil's open and read but writes the body and
 * picks the stream itself, so a non-2xx reply becomes a failure result instead of an exception.
 * The reply is parsed namespace-aware with DOCTYPE declarations refused. faultstring and
 * return_value are then looked up by local name in any namespace.
 */
package com.telrivia.qw.store.po.util;

import com.telrivia.qw.store.po.common.BaseResultBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SOAP 1.1 调用（MARS 的 codeunit web service）
 */
public class SoapUtil {

	private static final String CODEUNIT_NAMESPACE = "urn:microsoft-dynamics-schemas/codeunit/";

	/**
	 * 以 text/xml 提交SOAP信封，SOAPAction 为 urn:microsoft-dynamics-schemas/codeunit/服务名:方法名，
	 * 带 HTTP Basic 认证（用户名为空时不带）。
	 * 返回 isOk=1、message=return_value（没有时为整个响应）；SOAP Fault 或非2xx时 isOk=0、message=faultstring（没有时为响应正文）。
	 * 连接失败时抛出IOException。
	 */
	public static BaseResultBean getWebServiceAndSoap(String url, String serviceName, String methodName,
			StringBuffer soapXml, String userName, String password) throws IOException {
		HttpURLConnection conn = HttpsUtil.open(url, "text/xml;charset=UTF-8");
		// The action is quoted; service Sales and method Post give
		// "urn:microsoft-dynamics-schemas/codeunit/Sales:Post".
		conn.setRequestProperty("SOAPAction", "\"" + CODEUNIT_NAMESPACE + serviceName + ":" + methodName + "\"");
		if (StringUtils.isNotEmpty(userName)) {
			String token = userName + ":" + (password == null ? "" : password);
			conn.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
		}
		String body;
		int status;
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(soapXml.toString().getBytes(StandardCharsets.UTF_8));
				out.flush();
			} finally {
				out.close();
			}
			status = conn.getResponseCode();
			// The 2xx test picks the stream. If the error stream is null, read returns "".
			body = HttpsUtil.read(status >= 200 && status < 300 ? conn.getInputStream() : conn.getErrorStream(), "UTF-8");
		} finally {
			conn.disconnect();
		}
		// An empty or non-XML body gives a null document, which counts as a failure even on a 2xx
		// status.
		Document doc = parse(body);
		String fault = doc == null ? null : text(doc, "faultstring");
		BaseResultBean result = new BaseResultBean();
		// Success needs a 2xx status, a parsable body and no faultstring. A 500 with faultstring
		// "x" gives isOk 0 and message "x". A 200 whose body is plain text gives isOk 0 and "HTTP
		// 200: " plus the text.
		if (status >= 200 && status < 300 && doc != null && fault == null) {
			String returnValue = text(doc, "return_value");
			result.setIsOk(1);
			// When there is no return_value element, the whole XML body becomes the message.
			result.setMessage(returnValue == null ? body : returnValue);
		} else {
			result.setIsOk(0);
			result.setMessage(fault == null ? "HTTP " + status + ": " + body : fault);
		}
		return result;
	}

	/**
	 * 不是XML时返回null
	 */
	private static Document parse(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// Any reply that has a DOCTYPE makes parsing throw, so it is handled like a non-XML
			// body.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// DefaultHandler replaces the parser's default error printing. Errors still throw and
			// are caught below.
			builder.setErrorHandler(new DefaultHandler());
			return builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 按本地名取第一个元素的文本，没有时返回null
	 */
	private static String text(Document doc, String localName) {
		// "*" matches any namespace, so a prefixed or unprefixed faultstring both match. Only the
		// first element found is read.
		NodeList nodes = doc.getElementsByTagNameNS("*", localName);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}
