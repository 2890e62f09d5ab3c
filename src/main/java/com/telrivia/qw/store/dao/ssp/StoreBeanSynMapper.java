/*
 * MyBatis mapper for store data beyond the generated CRUD mapper, including closure records held
 * in StoreCloseBean. Methods take a store bean, a lone code string, a name-keyed Map or a List,
 * and are bound by this interface's name plus the method name, so same-named methods in
 * StoreBeanMapper are separate statements.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreBeanExample;

import java.util.List;
import java.util.Map;
import com.telrivia.qw.store.po.StoreCloseBean;

import org.apache.ibatis.annotations.Param;

public interface StoreBeanSynMapper {
	
	@ReadOnly
	public List<StoreBean> selectByExampleQuery(StoreBeanExample example);
	
	@ReadOnly
	public List<StoreBean> selectByList(List<StoreBean> storeList);
	
	public int updateByStoreCode(StoreBean storeBean);

	@ReadOnly
	public List<StoreBean> selectByListDownLoadNumAndLevel(StoreBean resultStore);

	@ReadOnly
	public int selectCntByStoreCode(String storeCode);
	
	/**
	 * The statement reads the map's entries as named parameters; a key left out reads as null.
	 */
	@Writer
	public int updateLevel(Map<String, Object> paramMap);

    @Writer
    int updateLevelByList(List<StoreBean> storeBeans);

    @Writer
    int updateByListStore(StoreBean storeBean);

    @ReadOnly
    int selectCntByStoreName(String name);

    @ReadOnly
    int selectByListStoreCode(String code);

    /**
     * MyBatis turns the affected-row count into true when it is above 0, so false means no row
     * changed.
     */
    @Writer
    boolean delStoreClose(StoreCloseBean storeCloseBean);

    @Writer
    boolean insertStoreByClose(StoreCloseBean storeCloseBean);

    /**
     * Primitive int: if the statement yields null instead of a count, MyBatis throws rather than
     * returning 0.
     */
    @ReadOnly
    int selectByStoreCloseDate(StoreCloseBean storeCloseBean);

    @ReadOnly
    int selectForStoreCloseDate(Map<String, Object> map);

    @ReadOnly
    List<StoreCloseBean> selectForStoreCloseDateT(Map<String, Object> map);

    @ReadOnly
    String selectSnByShopCode(String shopCode);

    @ReadOnly
    List<StoreCloseBean> selectShopCodeByDate(String saDate);

    @ReadOnly
    String selectShopCByQuantity(String id);

    @ReadOnly
    String selectByQuantity(String id);

    @ReadOnly
    StoreBean selectByStoreCode(String shopCode);

    @ReadOnly
    StoreBean selectStoreNameByCost(String costCode);

    @ReadOnly
    StoreBean selectByProvinceCityZoneCode(StoreBean storeBean);

    /**
     * The List is exposed to the statement as list, yet only one String comes back; more than one
     * row makes MyBatis throw.
     */
    @ReadOnly
    String selectByQuantityByList(List<String> id);

    @ReadOnly
    StoreBean selectByStoreCodeList(List<String> code);

    @ReadOnly
    String selectOwnerByShopCode(String code);

    @ReadOnly
    int selectForStoreParamsResult(Map<String, Object> map);

    @ReadOnly
    List<StoreBean> selectForStoreByParams(Map<String, Object> map);

    @ReadOnly
    int selectForStoreParamsResultNew(Map<String, Object> mapParams);

    @ReadOnly
    List<StoreBean> selectForStoreByParamsNew(Map<String, Object> params);

    @ReadOnly
    List<StoreBean> selectAllStore();

    /**
     * The string reaches the SQL under the name whereSql, after WHERE.
     */
    @ReadOnly
    List<StoreBean> selectBySql(@Param("whereSql") String whereSql);

    @Writer
    int updateBatch(List<StoreBean> list);

}
