/*
 * Holds a flat set of named string settings that Spring reads from its property sources and
 * injects into private fields when the shared bean is created. Other components get this one
 * instance and read values through getters. Most fields also have setters that overwrite the
 * stored value in place. Injection is by field, after the constructor runs, so values exist only
 * once Spring has finished building the bean. Nothing here derives, combines or checks a value;
 * each getter returns what was injected or last set.
 */
package com.telrivia.qw.store.po.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 项目常规配置类
 *
 */
@Component("config")
public class CommonConfig {

    /**
     * No default follows the key, so under strict placeholder resolution, as in Spring Boot, a
     * missing property stops the context from starting instead of leaving the field null. The same
     * holds for every other field in this class.
     */
    @Value("${url}")
    private String url;

    /**
     * The method*, *Action and *Url values are kept as plain strings. Nothing here checks their
     * format, so a blank or malformed value is passed on to callers unchanged.
     */
    @Value("${method}")
    private String method;

    /**
     * Each key here is resolved on its own, so two keys may hold the same text and nothing in this
     * class tells them apart or rejects that.
     */
    @Value("${methodStore}")
    private String methodStore;

    @Value("${methodMsg}")
    private String methodMsg;

    @Value("${storeMsgAction}")
    private String storeMsgAction;

    @Value("${serviceOrderAction}")
    private String serviceOrderAction;

    @Value("${methodOrderRetailStoreConfirm}")
    private String methodOrderRetailStoreConfirm;

    @Value("${methodServiceOrder}")
    private String methodServiceOrder;

    @Value("${methodSalesOrder}")
    private String methodSalesOrder;

    /**
     * httpFlag is a String, not a boolean. Any comparison against it is text-based and depends on
     * the exact spelling in the configuration.
     */
    @Value("${httpFlag}")
    private String httpFlag;

    @Value("${methodMichelinJDInstallCar}")
    private String methodMichelinJDInstallCar;

    @Value("${methodMichelinServiceOrder}")
    private String methodMichelinServiceOrder;

    @Value("${methodMichelinServiceOrderStatus}")
    private String methodMichelinServiceOrderStatus;

    @Value("${methodMichelinServiceOrderRefundStatus}")
    private String methodMichelinServiceOrderRefundStatus;

    @Value("${methodMichelinOrderDealerInsert}")
    private String methodMichelinOrderDealerInsert;


    /**
     * The value is stored exactly as the property source supplies it, with no trimming, so stray
     * whitespace in the configured value reaches callers unchanged.
     */
    @Value("${siteCode}")
    private String siteCode;

    @Value("${vinUrl}")
    private String vinUrl;

    /**
     * The keys appkey and appserret must match the property file letter for letter, because the
     * placeholder is looked up exactly as written.
     */
    @Value("${appkey}")
    private String appkey;

    @Value("${appserret}")
    private String appserret;

    @Value("${esbUserName}")
    private String esbUserName;

    @Value("${esbPassword}")
    private String esbPassword;

    @Value("${esbUrl}")
    private String esbUrl;

    @Value("${tapReserveUrl}")
    private String tapReserveUrl;

    @Value("${tapCancelUrl}")
    private String tapCancelUrl;

    @Value("${tapEsbUserName}")
    private String tapEsbUserName;

    @Value("${tapEsbPassword}")
    private String tapEsbPassword;

    /**
     * This key is spelled weixinmini while the next one is spelled wexinmini, and each must appear
     * in the property source exactly as written here.
     */
    @Value("${weixinminiAppid}")
    private String weixinminiAppid;

    @Value("${wexinminiSecret}")
    private String wexinminiSecret;

    @Value("${marsUserName}")
    private String marsUserName;

    @Value("${marsPassword}")
    private String marsPassword;

    @Value("${getOrderAction}")
    private String getOrderAction;

    @Value("${installationServiceOrderAction}")
    private String installationServiceOrderAction;

    @Value("${smtpServer}")
    private String smtpServer;

    @Value("${sendFrom}")
    private String sendFrom;

    /**
     * A bare key like password, environment or url can be supplied by any Spring property source.
     * In Spring Boot, an OS environment variable such as PASSWORD outranks the application
     * properties file.
     */
    @Value("${password}")
    private String password;

    @Value("${sendTo}")
    private String sendTo;

    @Value("${sendToOrderCancel}")
    private String sendToOrderCancel;

    @Value("${environment}")
    private String environment;

    /**
     * cacheType is read as free text, and this class does not limit it to a fixed set of values.
     */
    @Value("${cacheType}")
    private String cacheType;

    /**
     * The getter returns the stored String reference, and because Java strings are immutable a
     * caller cannot change the shared setting through it. Only the setter below can change it.
     */
    public String getCacheType() {
        return cacheType;
    }

    /**
     * This bean is a Spring singleton, so a setter replaces the value for every component that
     * reads it afterwards, not only for the caller.
     */
    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * Like every getter here, this returns the raw injected text with no normalisation of case or
     * whitespace. A caller that branches on it must match the configured spelling exactly.
     */
    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getSendToOrderCancel() {
        return sendToOrderCancel;
    }

    public void setSendToOrderCancel(String sendToOrderCancel) {
        this.sendToOrderCancel = sendToOrderCancel;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    /**
     * The value is returned as plain text to any caller holding this bean, and setPassword
     * replaces it for all of them.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    /**
     * The accessor reads getGetOrderAction because the property itself is named getOrderAction.
     * JavaBeans-based tooling therefore sees a property called getOrderAction, and renaming either
     * the field or the method breaks that match.
     */
    public String getGetOrderAction() {
        return getOrderAction;
    }

    public void setGetOrderAction(String getOrderAction) {
        this.getOrderAction = getOrderAction;
    }

    public String getInstallationServiceOrderAction() {
        return installationServiceOrderAction;
    }

    public void setInstallationServiceOrderAction(String installationServiceOrderAction) {
        this.installationServiceOrderAction = installationServiceOrderAction;
    }

    public String getMethodMichelinServiceOrderRefundStatus() {
        return methodMichelinServiceOrderRefundStatus;
    }

    public void setMethodMichelinServiceOrderRefundStatus(String methodMichelinServiceOrderRefundStatus) {
        this.methodMichelinServiceOrderRefundStatus = methodMichelinServiceOrderRefundStatus;
    }

    public String getEsbUserName() {
        return esbUserName;
    }

    public void setEsbUserName(String esbUserName) {
        this.esbUserName = esbUserName;
    }

    public String getEsbPassword() {
        return esbPassword;
    }

    public void setEsbPassword(String esbPassword) {
        this.esbPassword = esbPassword;
    }

    public String getEsbUrl() {
        return esbUrl;
    }

    public void setEsbUrl(String esbUrl) {
        this.esbUrl = esbUrl;
    }

    /**
     * The four tap* values and the two weixin/wexin values have getters but no setters. Through
     * this class's API they stay as injected for the life of the bean.
     */
    public String getTapReserveUrl() {
        return tapReserveUrl;
    }

    public String getTapCancelUrl() {
        return tapCancelUrl;
    }

    public String getTapEsbUserName() {
        return tapEsbUserName;
    }

    public String getTapEsbPassword() {
        return tapEsbPassword;
    }

    /**
     * This value, like the one below it, has no setter. It can only come from configuration when
     * the bean is created.
     */
    public String getWeixinminiAppid() {
        return weixinminiAppid;
    }

    public String getWexinminiSecret() {
        return wexinminiSecret;
    }

    public String getMarsUserName() {
        return marsUserName;
    }

    public void setMarsUserName(String marsUserName) {
        this.marsUserName = marsUserName;
    }

    public String getMarsPassword() {
        return marsPassword;
    }

    public void setMarsPassword(String marsPassword) {
        this.marsPassword = marsPassword;
    }

    public String getMethodMichelinServiceOrderStatus() {
        return methodMichelinServiceOrderStatus;
    }

    public void setMethodMichelinServiceOrderStatus(String methodMichelinServiceOrderStatus) {
        this.methodMichelinServiceOrderStatus = methodMichelinServiceOrderStatus;
    }

    public String getMethodMichelinServiceOrder() {
        return methodMichelinServiceOrder;
    }

    public void setMethodMichelinServiceOrder(String methodMichelinServiceOrder) {
        this.methodMichelinServiceOrder = methodMichelinServiceOrder;
    }

    public String getVinUrl() {
        return vinUrl;
    }

    public void setVinUrl(String vinUrl) {
        this.vinUrl = vinUrl;
    }

    /**
     * Replacing appkey through setAppkey does not touch appserret. A caller that changes one of
     * the pair has to set the other itself if they must stay consistent.
     */
    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppserret() {
        return appserret;
    }

    public void setAppserret(String appserret) {
        this.appserret = appserret;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getMethodSalesOrder() {
        return methodSalesOrder;
    }

    public void setMethodSalesOrder(String methodSalesOrder) {
        this.methodSalesOrder = methodSalesOrder;
    }

    public String getMethodMichelinJDInstallCar() {
        return methodMichelinJDInstallCar;
    }

    public void setMethodMichelinJDInstallCar(String methodMichelinJDInstallCar) {
        this.methodMichelinJDInstallCar = methodMichelinJDInstallCar;
    }

    /**
     * Because the value is text, a flag configured as true and one configured as TRUE are
     * different strings to any exact comparison made by callers.
     */
    public String getHttpFlag() {
        return httpFlag;
    }

    /**
     * A null passed here is stored as is. Later getHttpFlag calls then return null even though
     * injection required the key to exist.
     */
    public void setHttpFlag(String httpFlag) {
        this.httpFlag = httpFlag;
    }

    public String getMethodServiceOrder() {
        return methodServiceOrder;
    }

    public void setMethodServiceOrder(String methodServiceOrder) {
        this.methodServiceOrder = methodServiceOrder;
    }

    public String getMethodOrderRetailStoreConfirm() {
        return methodOrderRetailStoreConfirm;
    }

    public void setMethodOrderRetailStoreConfirm(String methodOrderRetailStoreConfirm) {
        this.methodOrderRetailStoreConfirm = methodOrderRetailStoreConfirm;
    }

    public String getMethodMsg() {
        return methodMsg;
    }

    public void setMethodMsg(String methodMsg) {
        this.methodMsg = methodMsg;
    }

    public String getStoreMsgAction() {
        return storeMsgAction;
    }

    public void setStoreMsgAction(String storeMsgAction) {
        this.storeMsgAction = storeMsgAction;
    }

    public String getServiceOrderAction() {
        return serviceOrderAction;
    }

    public void setServiceOrderAction(String serviceOrderAction) {
        this.serviceOrderAction = serviceOrderAction;
    }

    public String getMethodStore() {
        return methodStore;
    }

    public void setMethodStore(String methodStore) {
        this.methodStore = methodStore;
    }

    /**
     * Setters are plain field assignments. A new value set here is seen by any component that
     * calls getUrl afterwards. A component that copied the old value earlier keeps its own copy.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * This getter and setter pair follows the same pattern as the rest: no validation, no default,
     * and shared across every holder of the bean.
     */
    public String getMethodMichelinOrderDealerInsert() {
        return methodMichelinOrderDealerInsert;
    }

    public void setMethodMichelinOrderDealerInsert(String methodMichelinOrderDealerInsert) {
        this.methodMichelinOrderDealerInsert = methodMichelinOrderDealerInsert;
    }
}
