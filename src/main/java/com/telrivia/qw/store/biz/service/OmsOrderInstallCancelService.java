/*
 * Declares one call taking an omsOrderSn string and returning an OrderInstallCancel.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.OrderInstallCancel;

public interface OmsOrderInstallCancelService {

	OrderInstallCancel installCancelOmsOrder(String omsOrderSn);

}
