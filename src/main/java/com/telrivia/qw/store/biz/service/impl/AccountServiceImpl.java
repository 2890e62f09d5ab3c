/*
 * Authenticates users by username and salted MD5 password hash. It keeps a per-user failed-attempt
 * counter in Redis and, on success, records login count, time and session in the database. It also
 * resolves a service ticket to a user through two Redis lookups, guarded by a distributed lock
 * keyed on the ticket's MD5 hex. Permission queries go straight to the node service. login relies
 * on insertLoginErrorData reading the login flag, so the flag must be set before the counter is
 * written.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.auth.bean.para.ParaSearchUserBean;
import com.telrivia.qw.store.auth.bean.result.ResultUserBean;
import com.telrivia.qw.store.auth.center.async.common.redis.DistributedLock;
import com.telrivia.qw.store.auth.center.async.common.redis.RedisClient;
import com.telrivia.qw.store.auth.center.async.exception.PasswordNotMatchException;
import com.telrivia.qw.store.auth.center.async.exception.UserLockedException;
import com.telrivia.qw.store.auth.center.async.exception.UserNotExistException;
import com.telrivia.qw.store.auth.center.util.SecurityEncoder;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.NodeService;
import com.telrivia.qw.store.biz.service.UserBeanService;
import com.telrivia.qw.store.dao.auth.UserBeanMapper;
import com.telrivia.qw.store.po.auth.UserBean;
import com.telrivia.qw.store.po.auth.UserBeanExample;
import com.telrivia.qw.store.po.common.UtilDate;
import com.telrivia.qw.store.po.ssporg.AdminNode;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("accountService")
public class AccountServiceImpl implements AccountService
{
    private Logger logger = Logger.getLogger(getClass());
    @Resource(name = "redisClient")
    private RedisClient redisClient;
    @Resource
    private UserBeanMapper userBeanMapper;
    @Resource
    private UserBeanService userBeanService;
    @Resource
    private DistributedLock locker;
    @Resource
    private NodeService nodeService;

    @Override
    public ResultUserBean login(String username, String password, String sessionIDStr) throws Exception
    {
        ParaSearchUserBean paraUserBean = new ParaSearchUserBean();
        paraUserBean.setUserName(username);
        ResultUserBean returnUserBean = userBeanService.getSelectUserBean(paraUserBean);
        // An unknown username and a user whose status is 2 are both rejected before any password
        // check, so neither case touches the error counter.
        if (returnUserBean == null)
        {
            throw new UserNotExistException();
        }
        else if (returnUserBean.getStatus() == 2)
            throw new UserLockedException();

        else
        {
            // The trimmed salt is prepended to the plain password before hashing; a blank salt
            // means the password is hashed alone.
            if (StringUtils.isNotBlank(returnUserBean.getUserSalt()))
                password = returnUserBean.getUserSalt().trim() + password;
            SecurityEncoder securityEncoder = SecurityEncoder.getInstance("MD5");
            // The stored hash and the computed hash are compared ignoring case.
            if (!StringUtils.equalsIgnoreCase(returnUserBean.getPassword(), securityEncoder.encode(password)))
            {
                // The counter is raised before the exception is thrown, so each wrong password
                // adds one.
                insertLoginErrorData(returnUserBean);
                throw new PasswordNotMatchException();
            }
            else
            {
                // Setting the flag first makes insertLoginErrorData write 0, which resets the
                // counter after a successful login.
                returnUserBean.setLogin(true);
                insertLoginErrorData(returnUserBean);
                returnUserBean.setSessionID(sessionIDStr);
                isLoginUserafterFunction(returnUserBean);
            }
        }
        return returnUserBean;
    }

    private void isLoginUserafterFunction(ResultUserBean userBean)
    {
        if (userBean == null || StringUtils.isBlank(userBean.getUserName()))
            return;
        UserBeanExample userBeanExa = new UserBeanExample();
        userBeanExa.or().andUserNameEqualTo(userBean.getUserName());
        UserBean updateUserBean = new UserBean();
        //设置登录次数
        updateUserBean.setLoginCount(userBean.getLoginCount() + 1);
        //设置最后登录时间。
        updateUserBean.setLastLoginDate(UtilDate.getDate());
        //放置最后的SESSIONID
        updateUserBean.setLastSessionId(userBean.getSessionID());

        // The selective update writes only the three fields set here, on every row with this
        // username; for example, a stored count of 5 becomes 6.
        userBeanMapper.updateByExampleSelective(updateUserBean, userBeanExa);

    }

    /**
     * 登录失败时累加错误次数，登录成功时清零
     */
    private void insertLoginErrorData(ResultUserBean userBean)
    {
        if (userBean == null || StringUtils.isBlank(userBean.getUserName()))
            return;
        try
        {
            String userLoginKey = "LOGIN_ERROR_" + userBean.getUserName();
            int valueInt = 0;
            // On failure the stored count plus one is written (for example, 2 becomes 3); on
            // success the value stays 0.
            if (!userBean.isLogin())
            {
                valueInt = this.getUserLoginErrorValue(userBean.getUserName());
                valueInt = valueInt + 1;
            }
            // The value expires after the time that UtilDate.getTayDownTimeMin returns. Errors are
            // logged and swallowed here, so a Redis failure does not change the login result.
            redisClient.setKeyInTime(userLoginKey, UtilDate.getTayDownTimeMin(), JSON.toJSONString(valueInt));
        }
        catch (Exception e)
        {
            logger.error("function insertLoginErrorData", e);
        }
    }

    @Override
    public int getUserLoginErrorValue(String userNameStr)
    {
        int loginErrorInt = 0;
        if (StringUtils.isBlank(userNameStr))
            return loginErrorInt;
        try
        {
            String userLoginKey = "LOGIN_ERROR_" + userNameStr;
            String redisValueStr = redisClient.get(userLoginKey);
            // toInt returns 0 for a missing or non-numeric value, so an expired key reads as no
            // errors.
            loginErrorInt = NumberUtils.toInt(redisValueStr);
        }
        catch (Exception e)
        {
            logger.error("function getUserLoginErrorValue", e);
        }
        return loginErrorInt;
    }

    @Override
    public AuthUserBean validateServiceTicket(String service_ticket_str)
    {
        String md5St = null;
        try
        {
            String salt = "";
            // The lock key is the hex MD5 of the ticket, so concurrent validations of the same
            // ticket contend for one lock.
            md5St = bytesToHexString(DigestUtils.md5((salt + service_ticket_str).getBytes("utf-8")));
            String lock_result = locker.acquireLock(md5St);
            // A null result means the lock was not obtained, and the call returns null without
            // reading the ticket.
            if (lock_result == null)
                return null;
        }
        catch (Exception e)
        {
            return null;
        }
        String ticket = redisClient.get(service_ticket_str);
        if (ticket == null)
            return null;
        locker.releaseLock(md5St);
        AuthUserBean user_bean = null;

        // The ticket's stored value is itself a key, and its value is the user JSON; blank JSON
        // yields a null user.
        String redis_value = redisClient.get(ticket);
        if (StringUtils.isNotBlank(redis_value))
        {
            JSONObject jsonObj = (JSONObject) JSON.parse(redis_value);
            user_bean = JSONObject.toJavaObject(jsonObj, AuthUserBean.class);
        }
        return user_bean;
    }

    @Override
    public List<AdminNode> getPermissionList(String userId)
    {
        return nodeService.getMenuPermission(userId);
    }

    @Override
    public Map<String, Object> getBtnPermissionList(String userId)
    {
        return nodeService.getBtnPermission(userId);
    }

    private static String bytesToHexString(byte[] src)
    {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < src.length; i++)
        {
            // Masking maps each signed byte to 0..255; for example, -1 becomes 255 and prints ff.
            // Values below 16 get a leading zero, so 10 prints 0a, and a 16-byte MD5 gives 32
            // characters.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}
