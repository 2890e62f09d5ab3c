/*
 * Returns one page of channel info records: it counts matches for the filter map and, only when
 * there are any, fixes the page size at 10, raises a page number below 1 to 1 and fetches that
 * slice.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ChannelInfoService;
import com.telrivia.qw.store.dao.ssp.SspChannelInfoSynMapper;
import com.telrivia.qw.store.po.SspChannelInfo;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("channelInfoService")
public class ChannelInfoServiceImpl implements ChannelInfoService{
	@Resource
	private SspChannelInfoSynMapper sspChannelInfoSynMapper;

	@Override
	public Pages<SspChannelInfo> selectAllByServiceOrderBeanr(SspChannelInfo serviceOrderBean, Map<String, Object> paramMap) {
		Pages<SspChannelInfo> returnBean = new Pages<SspChannelInfo>();
		List<SspChannelInfo> dbList = null;
		// With a count of 0 the returned Pages has no list set, and neither the bean nor the map
		// is changed.
		int resultCountInt = sspChannelInfoSynMapper.selectAllByServiceOrderCount(paramMap);
		if (resultCountInt>0) {
			returnBean = new Pages<>();
			if (serviceOrderBean.getCurrent_page()<1) {
				serviceOrderBean.setCurrent_page(1);
			}
			serviceOrderBean.setPage_size(10);
			returnBean.paging(serviceOrderBean.getCurrent_page(), serviceOrderBean.getPage_size(), resultCountInt);
			// Offset is (page - 1) * 10, so page 3 reads rows 20 to 29; both the caller's bean and
			// paramMap are modified in place.
			paramMap.put("pageStart", (serviceOrderBean.getCurrent_page()-1)*(serviceOrderBean.getPage_size()));
			paramMap.put("pageSize", serviceOrderBean.getPage_size());
			dbList = sspChannelInfoSynMapper.selectAllByServiceOrderAndMap(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}

}
