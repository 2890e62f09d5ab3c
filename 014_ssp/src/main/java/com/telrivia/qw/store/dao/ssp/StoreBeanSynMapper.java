/*
 * Declares the MyBatis statements for stores and store-closure records, with each method marked
 * either @ReadOnly or @Writer. Queries take an example object, a StoreBean or StoreCloseBean as a
 * filter, a list of beans or codes, or a Map of named parameters. Several searches come as a pair:
 * an int method and a list method that take the same kind of Map. Writes return the affected-row
 * count as int, except delStoreClose and insertStoreByClose, which return boolean.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreBeanExample;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.pojo.common.Store;

import java.util.List;
import java.util.Map;

public interface StoreBeanSynMapper {
    @ReadOnly
    List<StoreBean> selectByExampleQuery(StoreBeanExample example);

    @ReadOnly
    List<StoreBean> selectByList(List<StoreBean> storeBeans);
    
    @Writer
    int updateByStoreCode(StoreBean storeBean);

    @ReadOnly
    List<StoreBean> selectByListDownLoadNumAndLevel(StoreBean storeBean);

    @ReadOnly
    int selectCntByStoreCode(String code);

    @Writer
    int updateLevelByList(List<StoreBean> storeBeans);

    @Writer
    int updateByListStore(StoreBean storeBean);

    /**
     * Takes one Store object from the pojo.common package, not a StoreBean and not a list, so its
     * mapped statement binds Store's properties.
     */
    @Writer
    int insertByListStore(Store storeBeans);

    @ReadOnly
    int selectCntByStoreName(String name);

    @ReadOnly
    int selectByListStoreCode(String code);

    @ReadOnly
    List<StoreCloseBean> selectByStoreClose(StoreCloseBean storeCloseBean);

    @Writer
    boolean delStoreClose(StoreCloseBean storeCloseBean);

    @Writer
    boolean insertStoreByClose(StoreCloseBean storeCloseBean);

    @ReadOnly
    int selectByStoreCloseDate(StoreCloseBean storeCloseBean);

    @ReadOnly
    int selectForStoreCloseDate(Map<String, Object> map);

    @ReadOnly
    List<StoreCloseBean> selectForSettleForParamsByPage(Map<String, Object> map);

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

    /**
     * The single-object return means MyBatis throws TooManyResultsException if the statement
     * yields more than one row for the shop code.
     */
    @ReadOnly
    StoreBean selectByStoreCode(String shopCode);

    @ReadOnly
    StoreBean selectStoreNameByCost(String costCode);

    @ReadOnly
    StoreBean selectByProvinceCityZoneCode(StoreBean storeBean);

    @ReadOnly
    String selectByQuantityByList(List<String> id);

    /**
     * Takes a list of codes but returns one StoreBean, so the statement must match at most one row
     * or MyBatis throws TooManyResultsException.
     */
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
}
