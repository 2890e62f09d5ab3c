/*
 * Sends GET or POST requests through a caller-supplied commons-httpclient HttpClient and returns
 * the response body as a string. Both request methods follow the same order: check inputs, build a
 * method from the URL if none is passed, set headers, execute, optionally write the client state's
 * cookies back into that state, then either read the body or release the connection. Explicit
 * cookies are joined into one Cookie header by toCookieHeader. main runs one POST with an empty
 * parameter array and no cookies and prints the result.
 */
package com.telrivia.qw.store.po.util;

import java.io.IOException;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

public class HttpClientTapUtils {

	public static void main(String[] args) {
		HttpClient httpClient = new HttpClient();
		try {
		NameValuePair[] nenvps = new NameValuePair[]{

		};

		String posturl = "https://order-service.example/qw_ssp_server_web/mvc/rest/getOrder.do?omsOrderSn=TAP156025046899956";
		PostMethod postMethod = new PostMethod(posturl);
		String result = HttpClientTapUtils.processPost(httpClient,postMethod,posturl,"utf-8",nenvps,null,true,true);
		System.out.println(result);
		} catch (IOException e) {
				e.printStackTrace();
		}
	}

    		/**
    		 * Returns an empty string when the client or URL is null or empty. It also returns an
    		 * empty string when isGetResponseData is false, and in that case the connection is
    		 * released instead of read.
    		 */
    		public static String processGet(HttpClient httpClient,GetMethod getMethod,String geturl,String charSet,Cookie[] cookies,
			boolean isAppend,boolean isGetResponseData) throws IOException{

		String responseData = "";

		if(httpClient==null || geturl==null || geturl.isEmpty()){
				return "";
		}
		if(getMethod==null){
				getMethod = new GetMethod(geturl);
		}

		// setRequestHeader replaces any Cookie header already on a reused method instead of adding
		// a second one.
		if(cookies != null) {
				getMethod.setRequestHeader("Cookie", toCookieHeader(cookies));
		}

				httpClient.executeMethod(getMethod);

		if(isAppend){
				cookies = httpClient.getState().getCookies();
				httpClient.getState().addCookies(cookies);
		}

		if(isGetResponseData){
			responseData = getMethod.getResponseBodyAsString();
		}else{
			getMethod.releaseConnection();
		}

		return responseData;
	}

		/**
		 * Works like processGet, with two differences: the form Content-Type is added only for a
		 * non-null charSet, and the body is set only from a non-empty parameter array.
		 */
		public static String processPost(HttpClient httpClient,PostMethod postMethod,String posturl,String charSet,NameValuePair[] nvps,Cookie[] cookies,
			boolean isAppend,boolean isGetResponseData) throws IOException{
		String responseData = "";

		if(httpClient== null || posturl==null || posturl.isEmpty()){
				return "";
		}

		if(postMethod == null){
				postMethod = new PostMethod(posturl);
		}

		if(charSet != null) {
				// For example, utf-8 gives application/x-www-form-urlencoded;charset=utf-8.
				postMethod.addRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset="+charSet);
		}
		if(nvps!=null && nvps.length>0){
				postMethod.setRequestBody(nvps);
		}
		//	添加现在请求头
		if(cookies != null) {
				postMethod.setRequestHeader("Cookie", toCookieHeader(cookies));
		}

		//	发送请求
		httpClient.executeMethod(postMethod);

		if(isAppend){
				cookies = httpClient.getState().getCookies();
				httpClient.getState().addCookies(cookies);
		}

		if(isGetResponseData){
			responseData = postMethod.getResponseBodyAsString();
		}else{
			postMethod.releaseConnection();
		}

		return responseData;
	}

		//	拼接 Cookie 请求头 name=value; name=value
		private static String toCookieHeader(Cookie[] cookies){
		StringBuilder header = new StringBuilder();
		// Null entries are skipped and the separator goes only before the second and later
		// cookies. For example, cookies a and b give "a; b", and an array holding only nulls gives
		// an empty string.
		for(Cookie cookie : cookies){
				if(cookie == null){
						continue;
				}
				if(header.length() > 0){
						header.append("; ");
				}
				header.append(cookie.toExternalForm());
		}
		return header.toString();
	}
}
