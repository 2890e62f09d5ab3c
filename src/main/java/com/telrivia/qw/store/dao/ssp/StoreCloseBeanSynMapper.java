/*
 * Runs closure queries that are all marked @ReadOnly: the list queries take Map parameters, while
 * the two int methods count matches from a ServiceOrderBean or from a StoreCloseBean.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreCloseBean;

import java.util.List;
import java.util.Map;

public interface StoreCloseBeanSynMapper {
    /**
     * 根据时间查询关店列表
     * @param paramsMap
     * @return
     */
    @ReadOnly
    List<StoreCloseBean> selectStoreCloseDate(Map<String,String> paramsMap);

    /**
     * 根据服务单参数查询关店数量
     * @param params
     * @return
     */
    @ReadOnly
    int selectStoreCloseByDate(ServiceOrderBean params);

    /**
     * 根据门店编号 线下预约时间查询是否是关店期间
     * @param params
     * @return
     */
    @ReadOnly
    List<StoreCloseBean> selectStoreCloseDateByList(Map<String, Object> params);

    @ReadOnly
    int selectCloseDateByStoreCodeAndSadate(StoreCloseBean param);
}
