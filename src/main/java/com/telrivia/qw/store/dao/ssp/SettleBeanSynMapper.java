/*
 * Maps SettleBean rows to SQL with the example-based CRUD set, then adds settle creation from a
 * list of ServiceOrderBean orders, Map-driven updates of status, express number, invoice amount
 * and remark, Map-driven deletes, and SettleDownloadBean reads and batch status updates. Map
 * parameters carry their values by key name, so callers and the SQL must agree on each key. Every
 * method is tagged ReadOnly or Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.SettleBeanExample;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SettleBeanSynMapper {
	
    @ReadOnly
    long countByExample(SettleBeanExample example);

    @Writer
    int deleteByExample(SettleBeanExample example);

    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(SettleBean record);

    @Writer
    int insertSelective(SettleBean record);

    @ReadOnly
    List<SettleBean> selectByExample(SettleBeanExample example);

    @ReadOnly 
    SettleBean selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") SettleBean record, @Param("example") SettleBeanExample example);

    @Writer
    int updateByExample(@Param("record") SettleBean record, @Param("example") SettleBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(SettleBean record);

    @Writer
    int updateByPrimaryKey(SettleBean record);
    
    /**
     * The whole condition arrives as one String named whereSql.
     */
    @ReadOnly
    List<SettleBean> selectBySql(@Param("whereSql") String whereSql);
    
    /**
     * Takes order beans rather than SettleBean; the statement reaches them as list, and the int is
     * MyBatis's affected row count.
     */
    @Writer
    int insertSettle(List<ServiceOrderBean> list);
    
    /**
     * The result is a primitive int, so a statement yielding no row makes MyBatis throw instead of
     * returning null.
     */
    @ReadOnly
    int selectForSettleBySettleBean(Map<String,Object> param);
    
    @ReadOnly
    List<SettleBean> selectForSettleBySettle(Map<String,Object> param);
    
    @Writer
    int updateExpressNoByMap(Map<String,Object> map);
    
    @Writer
    int updateStatusByMap(Map<String,Object> map);
    
    @Writer
    int batchUpdateSettleInfo(Map<String, Object> map);
    

    /**
     * Both deletes take their conditions from a Map, so a key missing from the Map shows up in the
     * SQL as null.
     */
    @Writer
    int deleteSettle(Map<String, Object> map);
    
    @Writer
    int deleteSettleJd(Map<String, Object> map);
    
    /**
     * The same SettleDownloadBean type serves as filter and as row result for these three reads.
     */
    @ReadOnly
    List<SettleDownloadBean> selectSettleInfoByBean(SettleDownloadBean settleDownloadBean);
    
    @ReadOnly
    List<SettleDownloadBean> selectSettleInfoByBeanParam(SettleDownloadBean settleDownloadBean);
    
    @ReadOnly
    List<SettleDownloadBean> selectSettleInfoByBeanParamJd(SettleDownloadBean settleDownloadBean);
    
    @Writer
    int updateBatchSettleStatus(List<SettleDownloadBean> list);
    

    
    @Writer
    int updateBatchSettle(List<SettleDownloadBean> list);

    
    @Writer
    int updateInvoiceAmountByMap(Map<String, Object> map);
    
    @Writer
    int updateInvoiceAmountByMapSettle(Map<String, Object> map);

    /**
     * Takes its values from the param Map; the int is the affected row count.
     */
    @Writer
    int cancelInvoice(Map<String,Object> param);

    @Writer
    int updateRemark(Map<String, Object> map);

}
