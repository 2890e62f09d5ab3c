/*
 * Serves the WeChat mini-program endpoints: a JS-API share signature for a page URL, and login by
 * exchanging a mini-program code for openid, unionid and session key. Each method builds its own
 * WeChat client from the appid and secret in CommonConfig. doShare uses an in-memory config.
 * getOpenId backs the config with a Redis pool made from redisClient's connection details, and
 * decrypts the user profile when the request carries encrypted data. Both methods return a
 * ResultBean with isOk 1 on success, or isOk 0 with the exception message.
 */
package com.telrivia.qw.store.biz.service.impl;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;
import cn.binarywang.wx.miniapp.bean.WxMaUserInfo;
import cn.binarywang.wx.miniapp.config.impl.WxMaDefaultConfigImpl;
import cn.binarywang.wx.miniapp.config.impl.WxMaRedisConfigImpl;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.WeixinParamBean;
import com.telrivia.qw.store.api.bean.request.WeixinminiParamBean;
import com.telrivia.qw.store.api.bean.request.WeixinminiUser;
import com.telrivia.qw.store.auth.center.async.common.redis.RedisClient;
import com.telrivia.qw.store.biz.service.MiniWeixinService;
import com.telrivia.qw.store.po.common.CommonConfig;

import javax.annotation.Resource;

import me.chanjar.weixin.common.bean.WxJsapiSignature;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * 微信小程序接口 分享签名、获取openId
 */
@Service("miniWeixinService")
public class MiniWeixinServiceImpl implements MiniWeixinService {

    /**
     * Source of the mini-program appid and secret used by both methods.
     */
    @Autowired
    CommonConfig config;

    /**
     * Used here only for its connection details (ip, port, password), not for its own Redis
     * operations.
     */
    @Resource(name="redisClient")
    private RedisClient redisClient;

    @Override
    public ResultBean doShare(WeixinParamBean bean) {
        ResultBean result = new ResultBean();
        // Starts as success; only the catch block turns it to 0.
        result.setIsOk(1);

        WeixinParamBean weinxinResultBean = new WeixinParamBean();

        try {
            // A new in-memory config is built on every call, so nothing it fetches is kept between
            // calls.
            WxMaDefaultConfigImpl wxMaConfig = new WxMaDefaultConfigImpl();
            // 设置微信小程序的appid
            wxMaConfig.setAppid(config.getWeixinminiAppid());
            // 设置微信小程序的Secret
            wxMaConfig.setSecret(config.getWexinminiSecret());

            WxMaService wxService = new WxMaServiceImpl();
            wxService.setWxMaConfig(wxMaConfig);

            // Signs the URL sent by the caller; the returned fields are copied one by one into the
            // response bean.
            WxJsapiSignature wxJsapiSignature =  wxService.getJsapiService().createJsapiSignature(bean.getUrl());
            //返回参数
            weinxinResultBean.setAppId(       wxJsapiSignature.getAppId());
            weinxinResultBean.setTimestamp(   wxJsapiSignature.getTimestamp());
            weinxinResultBean.setNonceStr(    wxJsapiSignature.getNonceStr());
            weinxinResultBean.setSignature(   wxJsapiSignature.getSignature());
            weinxinResultBean.setUrl(         wxJsapiSignature.getUrl());

            result.setData(weinxinResultBean);

        } catch (Exception e) {
            e.printStackTrace();
            // On failure data stays unset and the message is the exception's text, which may be
            // null.
            result.setIsOk(0);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 获取openId
     */
    @Override
    public ResultBean getOpenId(WeixinminiParamBean bean){
        ResultBean result = new ResultBean();
        result.setIsOk(1);
        // Declared outside the try so the finally block can close it on every path.
        JedisPool jedisPool = null;
        try{
            //1.判断参数，为空则返回错误
            if(StringUtils.isEmpty(bean.getJsCode())){
                // An empty or null code returns error 1021 before any pool or WeChat client is
                // created.
                result.setIsOk(0);
                result.setCode("1021");
                result.setMessage("小程序登录code码不能为空");
                return result;
            }
            //客户信息
            WeixinminiUser jointUser = new WeixinminiUser();

            // Caps the pool at 100 connections and 50 idle ones, waits at most 3000 ms for a free
            // connection, and checks connections when borrowed and returned.
            JedisPoolConfig poolConfig = new JedisPoolConfig();
            poolConfig.setMaxTotal(100);
            poolConfig.setMaxIdle(50);
            poolConfig.setMaxWaitMillis(3000);
            poolConfig.setTestOnBorrow(true);
            poolConfig.setTestOnReturn(true);

            // Only the first ip and port entries are used, with a 2000 ms timeout; a non-numeric
            // port throws here and ends in the catch block.
            jedisPool = new JedisPool(poolConfig, redisClient.getIp()[0],Integer.valueOf(redisClient.getPort()[0]), 2000, redisClient.getPassword(), true);
            // A Redis-backed config keeps the access token in Redis rather than in this
            // short-lived object.
            WxMaDefaultConfigImpl wxMaConfigs = new WxMaRedisConfigImpl(jedisPool);

            wxMaConfigs.setAppid(config.getWeixinminiAppid());   // 设置微信小程序的appid
            wxMaConfigs.setSecret(config.getWexinminiSecret());  // 设置微信小程序的Secret

            WxMaService wxService = new WxMaServiceImpl();
            wxService.setWxMaConfig(wxMaConfigs);
            // WeChat rejecting the code (for example, one already used) surfaces as an exception
            // and yields isOk 0.
            WxMaJscode2SessionResult session = wxService.jsCode2SessionInfo(bean.getJsCode());
            //openId
            jointUser.setOpenId(session.getOpenid());
            //unionId
            jointUser.setUnionId(session.getUnionid());
            //sessionKey
            jointUser.setSessionKey(session.getSessionKey());
            // Profile decryption runs only when both encryptedData and ivStr are non-empty;
            // otherwise the result holds just the ids and the session key.
            if(session != null && StringUtils.isNotEmpty(bean.getEncryptedData()) && StringUtils.isNotEmpty(bean.getIvStr())){
                WxMaUserInfo wxMpUser = wxService.getUserService().getUserInfo(session.getSessionKey(),bean.getEncryptedData(),bean.getIvStr());
                // Ids from the decrypted profile replace the ones taken from the session.
                jointUser.setOpenId(wxMpUser.getOpenId());
                jointUser.setUnionId(wxMpUser.getUnionId());
                jointUser.setNickName(wxMpUser.getNickName());
                jointUser.setHeadImgUrl(wxMpUser.getAvatarUrl());
                jointUser.setCountryName(wxMpUser.getCountry());
                jointUser.setProvinceName(wxMpUser.getProvince());
                jointUser.setCityName(wxMpUser.getCity());
                // A non-empty gender that is not a number between -128 and 127 throws and fails
                // the whole request.
                if(StringUtils.isNotEmpty(wxMpUser.getGender())) jointUser.setSex(Byte.valueOf(wxMpUser.getGender()));
                jointUser.setLanguageCode(wxMpUser.getLanguage());
            }
            //返回参数
            result.setData(jointUser);

        }catch (Exception e){
            e.printStackTrace();
            result.setIsOk(0);
            result.setMessage(e.getMessage());
        }finally {
            if(jedisPool != null){
                // The pool lives only for this request and is closed whether the call succeeds,
                // fails or returns early.
                jedisPool.close();
            }
        }
        return result;
    }
}
