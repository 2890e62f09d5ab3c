/*
 * Declares a single query that filters SspChannelInfo by an example object plus a params map,
 * returning a Pages wrapper.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.SspChannelInfo;
import com.telrivia.qw.store.po.common.Pages;

import java.util.Map;

public interface ChannelInfoService {

	Pages<SspChannelInfo> selectAllByServiceOrderBeanr(SspChannelInfo sspChannelInfo, Map<String, Object> params);

}
