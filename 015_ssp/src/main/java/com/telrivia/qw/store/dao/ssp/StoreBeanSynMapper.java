package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreBeanExample;
import com.telrivia.qw.store.pojo.result.ResultStore;

import java.util.List;
import java.util.Map;

public interface StoreBeanSynMapper {
	
	@ReadOnly
	public List<StoreBean> selectByExampleQuery(StoreBeanExample example);
	
	/**
	 * Takes StoreBean items as the lookup keys, all in one call.
	 */
	@ReadOnly
	public List<StoreBean> selectByList(List<StoreBean> storeList);
	
	public int updateByStoreCode(StoreBean storeBean);

	@ReadOnly
	public List<ResultStore> selectByListDownLoadNumAndLevel(ResultStore resultStore);

	@ReadOnly
	public int selectCntByStoreCode(String storeCode);
	
	/**
	 * Parameters arrive as an untyped Map, so its key names must match what the statement reads.
	 */
	@Writer
	public int updateLevel(Map<String, Object> paramMap);

}
