/*
 * Declares two calls that each take a request bean, WeixinParamBean or WeixinminiParamBean, and
 * answer with a ResultBean; neither declares checked exceptions.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.WeixinParamBean;
import com.telrivia.qw.store.api.bean.request.WeixinminiParamBean;

public interface MiniWeixinService {

	ResultBean doShare(WeixinParamBean paramBean);

	ResultBean getOpenId(WeixinminiParamBean paramBean);
}
