/*
 * Issues and checks single sign-on tickets held in a key-value store. A login ticket (TGT) is kept
 * under three keys: the ticket maps to the user as JSON, the user name maps to the ticket, and the
 * user name plus "SESSION_ID" maps to the HTTP session id that logged in. The browser carries the
 * ticket in the TGC cookie. generateTGT writes these keys and the cookie, checkTGT validates them
 * and renews them, and generateST hands out short-lived tickets that point back to a TGT. Failures
 * are logged and swallowed, so callers see null, false or "" instead of an exception.
 */
package com.telrivia.qw.store.auth.center.async.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.auth.center.async.common.redis.RedisClient;
import com.telrivia.qw.store.auth.center.async.constants.AuthConstants;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.cache.center.StorageCenterKeyValueService;

import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * 身份认证工具类
 *
 */
@Repository("securityAuthentication")
public class SecurityAuthentication {
	
    /**
     * 日志记录器
     */
    private static final Logger logger = Logger.getLogger(SecurityAuthentication.class);
	
	
    /**
     * Used only by removeTGT; every other read and write goes through
     * storageCenterKeyValueService.
     */
    @Resource(name="redisClient")
    private RedisClient redisClient;

    public void setRedisClient(RedisClient redisClient){
        this.redisClient = redisClient;
    }

    @Resource
    private StorageCenterKeyValueService  storageCenterKeyValueService;
	/**
	 * 从cookie中获取TGT
	 * @param request 
	 *        请求对象
	 * @return TGT
	 */
	public String getTGT(HttpServletRequest request){
		String tgt = null;
		// The ticket is whatever the TGC cookie holds; no cookie leaves the result null.
		Cookie cookie = CookieUtil.getCookieByName(request, "TGC");
		if(cookie != null){
			tgt = cookie.getValue();
		}
		return tgt;
	}
	
	
	/**
	 * 获取当前用户
	 * @param tgt_str TGT
	 * @return 当前用户
	 */
	public AuthUserBean getCurrentUser(String tgt_str){
		AuthUserBean user_bean = null;
		try{
			String redis_value =storageCenterKeyValueService.get(tgt_str);
			if(StringUtils.isNotBlank(redis_value)){
				// A stored value that is not a JSON object fails this cast; the catch turns that
				// into a null user.
				JSONObject jsonObj = (JSONObject) JSON.parse(redis_value);
				user_bean = JSONObject.toJavaObject(jsonObj, AuthUserBean.class);
			}
		}
		catch(Exception e){
			logger.error("根据TGT获取用户异常:", e);
		}
		return user_bean;
	}
	
	/**
	 * 检查TGT
	 * @param tgt_str TGT
	 * @return 合法标识
	 */
	public boolean checkTGT(String tgt_str,String sessionIdStr){
		boolean isLogin = false;
		AuthUserBean user_bean = null;
		try{
			String redis_value = storageCenterKeyValueService.get(tgt_str);
			if(StringUtils.isNotBlank(redis_value)){
				JSONObject jsonObj = (JSONObject) JSON.parse(redis_value);
				user_bean = JSONObject.toJavaObject(jsonObj, AuthUserBean.class);
			}
			// A user without a name cannot be matched to a session key, so it is never treated as
			// logged in.
			if(user_bean != null && StringUtils.isNotBlank(user_bean.getUserName())
              ){
				// For user "alice" the key is "aliceSESSION_ID".
				String sessionUserKey =  user_bean.getUserName()+"SESSION_ID";
				String nowLoginUserSessionData = storageCenterKeyValueService.get(sessionUserKey);
                // The ticket counts only for the session that last logged this user in. A later
                // login from another session overwrites the key, and the older session fails here.
                // StringUtils.equals treats two nulls as equal.
                if(StringUtils.equals(sessionIdStr,nowLoginUserSessionData)){
                    isLogin = true;
                    // 更新过期时间
	    			storageCenterKeyValueService.set(tgt_str, JSON.toJSONString(user_bean),AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
                    // All three keys are renewed with the normal timeout, including tickets first
                    // stored with the long timeout.
                    storageCenterKeyValueService.set(user_bean.getUserName(), tgt_str,AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
                    storageCenterKeyValueService.set(sessionUserKey, sessionIdStr,AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
                }
			}
		}
		catch(Exception e){
			logger.error("检查TGT异常:", e);
		}
		return isLogin;
	}
	
	/**
	 * 生成TGT
	 * @param request
	 *        请求对象
	 * @param response
	 *        响应对象
	 * @param user_bean
	 *        当前用户
	 * @param longLogin
	 *        是否保存登录信息
	 * @return TGT
	 */
	public String generateTGT(HttpServletRequest request,HttpServletResponse response,AuthUserBean user_bean, String longLogin){
		// Stays empty, or is reset to empty, if ticket creation, a store write or the header
		// fails.
		String tgt_str = "";
		try{
			// A random UUID with its hyphens removed gives "TGT-" followed by 32 hex characters.
			UUID uuid = UUID.randomUUID();	
			tgt_str = "TGT-"+uuid.toString().replaceAll("-", "");
			// getSession() creates a session if none exists, so a session id is always available
			// to bind to the user.
			String sessionIdStr = request.getSession().getId();
			//单点登录处理
			 String sessionUserKey =  user_bean.getUserName()+"SESSION_ID";
			// Only a null longLogin gives the short-lived ticket and a cookie with no expiry. Any
			// non-null value, even an empty string, selects the long timeout and a persistent
			// cookie.
			if (null==longLogin) {
				storageCenterKeyValueService.set(tgt_str, JSON.toJSONString(user_bean),AuthConstants.TICKET_GRANT_TICKET_TIME_OUT); //保存用户
				// 设置用户名对应的TGT
				storageCenterKeyValueService.set(user_bean.getUserName(), tgt_str,AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
				//设置用户本次登录的sessionId
				 storageCenterKeyValueService.set(sessionUserKey, sessionIdStr,AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
				// The header is written by hand so that it can carry HTTPOnly; setHeader replaces
				// any Set-Cookie header set earlier on this response.
				response.setHeader("Set-Cookie", "TGC=" + tgt_str + ";Path=/;HTTPOnly");// cookie的path路径为'/'
			}
			else{
				// 设置用户名对应的TGT
				storageCenterKeyValueService.set(user_bean.getUserName(), tgt_str,AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
				//设置用户本次登录的sessionId
				 storageCenterKeyValueService.set(sessionUserKey, sessionIdStr,AuthConstants.TICKET_GRANT_TICKET_TIME_OUT);
				storageCenterKeyValueService.set(tgt_str, JSON.toJSONString(user_bean),AuthConstants.TICKET_GRANT_TICKET_LONG_TIME_OUT); //保存用户
				// The timeout is in seconds and Date needs milliseconds, so the cookie expires at
				// the same moment as the stored ticket.
				Date expireDate = new Date(System.currentTimeMillis() + AuthConstants.TICKET_GRANT_TICKET_LONG_TIME_OUT * 1000);
				// 手动拼接带HTTPOnly的cookie头
				response.setHeader("Set-Cookie", "TGC=" + tgt_str + ";expires=" + DateUtils.toGMTString(expireDate) + ";Path=/;HTTPOnly");
			}
		}
		catch(Exception e){
			logger.error("生成TGT异常:", e);
			// Entries already written before the failure stay in the store.
			tgt_str = "";
		}
		return tgt_str;
	}
	
	/**
	 * 针对TGT生成一个ST
	 * @param tgt
	 *        tgt
	 * @return ST
	 */
	public String generateST(String tgt){
		String st = null;
		try{
			UUID uuid = UUID.randomUUID();	
			// "ST-" plus 32 hex characters; the stored value is the TGT it was issued for.
			st = "ST-"+uuid.toString().replaceAll("-", "");
			// 设置ST过期时间为15分钟
			storageCenterKeyValueService.set(st, tgt, 15*60);
		}
		catch(Exception e){
			logger.error("生成ST异常:", e);
		}
		
		return st;
	}
	
	/**
	 * 移除TGT
	 * @param request 
	 *        请求
	 * @param response
	 *        响应
	 */
	public void removeTGT(HttpServletRequest request, HttpServletResponse response){
		try {
			String tgt_str = getTGT(request);
			AuthUserBean user_bean = null;
			String redis_value = redisClient.get(tgt_str);
			if(StringUtils.isNotBlank(redis_value)){
				JSONObject jsonObj = (JSONObject) JSON.parse(redis_value);
				user_bean = JSONObject.toJavaObject(jsonObj, AuthUserBean.class);
			}
			if (user_bean!=null) {
				//移除用户名对应的TGT
				redisClient.del(user_bean.getUserName());
				// Also removes the "sms_" key built from the lower-cased user name, while the
				// name-to-ticket key above uses the name as given.
				redisClient.del("sms_"+user_bean.getUserName().toLowerCase());
			}
			redisClient.del(tgt_str);
			// 设置cookie立即过期
			String expireTime = DateUtils.format(new Date(System.currentTimeMillis()-1000));
			response.setHeader("Set-Cookie","TGC="+tgt_str+";Path=/;HTTPOnly;Expires="+expireTime);
		} catch (Exception e) {
			logger.error("删除TGT :",e);
		}
	}
}
