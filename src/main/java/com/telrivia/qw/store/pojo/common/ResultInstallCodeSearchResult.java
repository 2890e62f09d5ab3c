/*
 * Holds one install-code search hit: the trade id, the install code, the dealer id and a worker's
 * mobile number. All four are Strings that stay null until set, and the accessors pass values
 * through without checks.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

public class ResultInstallCodeSearchResult implements Serializable {

    /**
     * The fixed serialVersionUID keeps older serialized results readable after compatible changes;
     * a mismatch raises InvalidClassException on read.
     */
    private static final long serialVersionUID = -5832175149964169157L;

    private String tradeId;         //U驱号
    private String verCode;         //安装码
    /**
     * The dealer id is kept as text, so numeric ids must be parsed by the caller, and leading
     * zeros are preserved as given.
     */
    private String dealerId;        //经销商id
    private String workerMobile;    //员工手机号

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getWorkerMobile() {
        return workerMobile;
    }

    public void setWorkerMobile(String workerMobile) {
        this.workerMobile = workerMobile;
    }
}
