/*
 * Builds SMS text from stored templates and sends it through an HTTP gateway, recording each
 * gateway attempt in the action log. getMsg loads the template by code, substitutes each caller
 * placeholder and then the store's channel name for ${sign}. The sendCommonMsg overloads wrap the
 * text and mobiles into lists for sendMsg, which posts JSON to the gateway and logs the outcome.
 * The sendSelectServiceTime, sendMsgToShop and sendMsgToOperator methods only assemble placeholder
 * maps and pick a template code, and they turn any exception into false.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.pojo.util.DES;
import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.dao.org.ChannelInfoSynMapper;
import com.telrivia.qw.store.dao.pbuser.MsgTemplateBeanSynMapper;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.org.ChannelInfo;
import com.telrivia.qw.store.po.user.MsgTemplateBean;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.po.util.MD5Util;
import com.telrivia.qw.store.po.util.MsgUtils;
import com.telrivia.qw.store.pojo.common.MsgSearchParam;
import com.telrivia.qw.store.pojo.common.MsgSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 短信处理
 *
 */
@Service("msgService")
public class MsgServiceImpl implements MsgService {

    private Logger log = LoggerFactory.getLogger(MsgServiceImpl.class);

    @Autowired
    CommonConfig config;

    @Resource
    MsgTemplateBeanSynMapper msgTemplateBeanSynMapper;

    @Autowired
    private ActionLogService actionLogService;

    @Resource
    ChannelInfoSynMapper channelInfoSynMapper;

    /**
     * 短信组装
     *
     * @param msgCode
     * @param storeCode
     * @param map
     * @return
     */
    @Override
    public String getMsg(String msgCode, String storeCode, Map<String, String> map) {
        log.info("******msgCode:" + msgCode);
        String result = "";
        //获取模板内容
        MsgTemplateBean msgTemplateBean = msgTemplateBeanSynMapper.selectByMsgCode(msgCode);
        // Expects a template row for msgCode; with none, getMsgContent throws
        // NullPointerException. That exception passes through sendCommonMsg and is turned into
        // false by sendSelectServiceTime, sendMsgToShop and sendMsgToOperator.
        result = msgTemplateBean.getMsgContent();
        //替换内容
        Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // This is a literal replacement of every occurrence of each key, not a regex; e.g.
            // template "Order {$order}" with {"{$order}":"A1"} gives "Order A1". Entries are
            // applied in the caller map's iteration order, so a value that itself contains another
            // key may or may not be replaced.
            result = result.replace(key, value);
        }
        //获取店铺
        ChannelInfo channelInfo = channelInfoSynMapper.selectByChannelCode(storeCode);
        //替换店铺
        result = result.replace("${sign}", channelInfo.getChannelName());
        return result;
    }

    /**
     * 短信发送
     *
     * @param user
     * @param omsOrderSn
     * @param desc
     * @param storeCode
     * @param smsTemplateType
     * @param mobile
     * @param messageBody
     * @return
     */
    @Override
    public boolean sendMsg(String user, String omsOrderSn, String desc, String storeCode, String smsTemplateType, List<String> mobile, List<String> messageBody) {
        boolean flag = true;
        String message = "";
        String v = "1.0";
        String sign = "";
        // The gateway address is assembled as httpFlag + url + method from CommonConfig; method is
        // also written to the action log as the called operation.
        String url = config.getUrl();
        String method = config.getMethodMsg();
        try {
            MsgSearchParam param = new MsgSearchParam();
            param.setStoreCode(storeCode);
            param.setSmsTemplateType(smsTemplateType);
            param.setMobile(mobile);
            param.setMessageBody(messageBody);
            // The whole parameter object is serialised to JSON and sent as the form field message;
            // the same JSON is stored in the action log.
            message = JSON.toJSONString(param);
            String msg = "";
            Map<String, String> map = new HashMap<>();
            map.put("v", "1.0");
            map.put("sign", "");
            map.put("message", message);
            // Posts the form fields to the gateway; the reply is expected to be JSON that maps
            // onto MsgSearchResult.
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            MsgSearchResult result = JSON.parseObject(msg, MsgSearchResult.class);
            // A null parse result or a false result counts as a rejected send and is logged with
            // last argument "1". Exceptions from building, posting or parsing are logged with "2"
            // in the catch below.
            if ((result != null) && result.isResult()) {
                actionLogService.insertLog(user, omsOrderSn, desc, desc + "成功", "2",
                        method, message, "1", "0", "0");
            } else {
                flag = false;
                actionLogService.insertLog(user, omsOrderSn, desc, desc + "失败", "2",
                        method, message, "0", "1", "1");
            }
            return flag;
        } catch (Exception e) {
            // message holds the JSON only if the exception came after serialisation; otherwise the
            // log receives its initial empty string.
            actionLogService.insertLog(user, omsOrderSn, desc, desc + "失败", "2",
                    method, message, "0", "1", "2");
            return false;
        }
    }

    /**
     * 短信发送
     *
     * @param user
     * @param omsOrderSn
     * @param desc
     * @param templateCode
     * @param storeCode
     * @param mobile
     * @param mapParam
     * @return
     */
    @Override
    public boolean sendCommonMsg(String user, String omsOrderSn, String desc, String templateCode, String storeCode, String mobile, Map<String, String> mapParam) {
        //组装短信内容
        String messageBody = getMsg(templateCode, storeCode, mapParam);
        // Wraps the single mobile and body into one-element lists, the shape sendMsg and the
        // gateway payload take.
        List<String> list = new ArrayList<>();
        list.add(mobile);
        List<String> messageBodyList = new ArrayList<>();
        messageBodyList.add(messageBody);
        // The template is already loaded and filled before this check. An empty mobile therefore
        // still queries the database, then returns false without sending or writing an action log.
        if (!StringUtils.isEmpty(mobile) && !StringUtils.isEmpty(messageBody)) {
            boolean flag = sendMsg(user, omsOrderSn, desc, storeCode,
                    "会员批量发送", list, messageBodyList);
            log.info("******flag:" + flag);
            return flag;
        } else {
            return false;
        }
    }

    /**
     * 短信发送（多个手机号）
     *
     * @param user
     * @param omsOrderSn
     * @param desc
     * @param templateCode
     * @param storeCode
     * @param mobile
     * @param mapParam
     * @return
     */
    public boolean sendCommonMsg(String user, String omsOrderSn, String desc, String templateCode, String storeCode, List<String> mobile, Map<String, String> mapParam) {
        //组装短信内容
        String messageBody = getMsg(templateCode, storeCode, mapParam);
        List<String> list = new ArrayList<>();
        list.add(messageBody);
        // A null or empty mobile list, or an empty body, returns false. Otherwise every mobile
        // gets the same single body in one gateway call.
        if (mobile != null && mobile.size() > 0 && !StringUtils.isEmpty(messageBody)) {
            boolean flag = sendMsg(user, omsOrderSn, desc, storeCode,
                    "会员批量发送", mobile, list);
            log.info("******flag:" + flag);
            return flag;
        } else {
            return false;
        }
    }

    /**
     * 发送预约时间短信信息给用户
     *
     * @param user
     * @param omsOrderSn
     * @param mobile
     * @param storeNo
     * @param shopName
     * @return
     */
    @Override
    public boolean sendSelectServiceTime(String user, String omsOrderSn, String mobile, String storeNo, String shopName, String address, String programType) {
        // Delegates with no install code, no delivery way and no store phone. {$installCode} and
        // {$telephone} therefore become empty, and unless programType is "2" the generic
        // selectServiceTime template is chosen.
        return sendSelectServiceTime(user, omsOrderSn, mobile, storeNo, shopName, address, programType, "", null, "");
    }

    /**
     * 发送预约时间短信信息给用户（含服务码、门店电话）
     * installCode fills {$installCode}, receiveTel (the store's phone) fills {$telephone} as
     * "-电话：tel". Apart from program type 2 (Tyreplus), isDeliveryToStore "1" selects the
     * selectServiceTimeToStore template and "0" selectServiceTimeToHome.
     */
    @Override
    public boolean sendSelectServiceTime(String user, String omsOrderSn, String mobile, String storeNo, String shopName, String address, String programType,
                                         String installCode, String isDeliveryToStore, String receiveTel) {
        boolean flag = false;
        try {
            // The link carries the order number and an MD5 of "orderSn-mobile", the mobile decrypted
            // as the pages that open the link check it; for example, order A1 and phone 138 hash "A1-138".
            String key = omsOrderSn + "-" + DES.decryptIt(mobile);
            String newKey = MD5Util.MD5(key);
            String url = config.getHttpFlag() + config.getServiceOrderAction() + "?sn=" + omsOrderSn + "&key=" + newKey;
            String newUrl = "";
            try {
                // If shortening the link fails, nothing is sent and no action log is written; the
                // method returns false.
                newUrl = MsgUtils.sinaShortUrl(url);
            } catch (Exception e) {
                return false;
            }
            log.info("******sn:" + omsOrderSn);
            //封装短信内容
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("{$url}", newUrl);
            mapParam.put("{$order}", omsOrderSn);
            mapParam.put("{$store}", shopName);
            mapParam.put("{$address}", address);
            mapParam.put("{$installCode}", installCode == null ? "" : installCode);
            // A null or empty phone maps to an empty string, so the placeholder disappears from
            // the text.
            mapParam.put("{$telephone}", StringUtils.isEmpty(receiveTel) ? "" : "-电话：" + receiveTel);
            // programType "2" selects the selectServiceTimeTyreplus template; otherwise the
            // delivery way selects the template, and without one selectServiceTime is used.
            if ("2".equals(programType)) {
                flag = sendCommonMsg(user, omsOrderSn, "发送预约时间短信",
                        "selectServiceTimeTyreplus", storeNo, mobile, mapParam);
            } else if ("1".equals(isDeliveryToStore)) {
                flag = sendCommonMsg(user, omsOrderSn, "发送预约时间短信",
                        "selectServiceTimeToStore", storeNo, mobile, mapParam);
            } else if ("0".equals(isDeliveryToStore)) {
                flag = sendCommonMsg(user, omsOrderSn, "发送预约时间短信",
                        "selectServiceTimeToHome", storeNo, mobile, mapParam);
            } else {
                flag = sendCommonMsg(user, omsOrderSn, "发送预约时间短信",
                        "selectServiceTime", storeNo, mobile, mapParam);
            }
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 门店提醒短信发送
     *
     * @param user
     * @return
     */
    @Override
    public boolean sendMsgToShop(String user, String omsOrderSn, String mobile, String storeNo, String shopName) {
        boolean flag = false;
        try {
            //封装短信内容
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("{$order}", omsOrderSn);
            mapParam.put("{$store}", shopName);
            // Sends to the single mobile given, using the genServiceOrderToShop template filled
            // with order number and shop name. Any failure, including a missing template, returns
            // false.
            flag = sendCommonMsg(user, omsOrderSn, "门店发送提醒短信",
                    "genServiceOrderToShop", storeNo, mobile, mapParam);
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 生成服务单异常短信通知
     *
     * @param user
     * @return
     */
    @Override
    public boolean sendMsgToOperator(String user, String omsOrderSn, List<String> mobile, String storeNo, String shopName) {
        boolean flag = false;
        try {
            //封装短信内容
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("{$order}", omsOrderSn);
            mapParam.put("{$store}", shopName);
            // Uses the list overload, so every operator mobile receives the same text in one
            // gateway request.
            flag = sendCommonMsg(user, omsOrderSn, "生成服务单异常通知",
                    "genServiceOrderToOperator", storeNo, mobile, mapParam);
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Prints the sample text with ${sign} substituted to show the replacement; it uses no injected
     * beans.
     */
    public static void main(String[] args) {
        //尝试模板变量替换
        String result = "感谢您选择${sign}购买产品/服务，请点击 {$url} 预约服务门店。如需帮助请联系客服或致电订单中心（4001234567） 【${sign}】";
        result = result.replace("${sign}", "示例网店");
        System.out.println(result);
    }
}
