/*
 * Reads ServiceCostBean and ServiceCostRule rows, inserts lists of ResultServiceCostExtend and
 * ServiceCostJobBean data, counts matches for lists of SKUs or strings, and updates cost rows by
 * sort code, rule code and store code, all through MyBatis statements named after these methods.
 * Every method is tagged ReadOnly or Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostRule;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceCostExtend;
import com.telrivia.qw.store.pojo.result.ResultServiceCostExtend;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceCostBeanSynMapper {
	
	@ReadOnly
	List<ServiceCostBean> selectServiceCostList();
	
	@ReadOnly
	List<ServiceCostBean> selectServiceCostListBySku(String sku);
	
	
	@Writer
	int insertSkuTable(List<ServiceCostBean> list);
	
	@Writer
	int addCostBeanTable(List<ResultServiceCostExtend> list);
	

	@Writer
	int addCostBeanTableTwo(List<ResultServiceCostExtend> list);
	
	@Writer
	int addCostBeanTableZhu(List<ResultServiceCostExtend> list);
	
	@Writer
	int addCostBeanTableZhutwo(List<ResultServiceCostExtend> list);
	
	/**
	 * Like the other int-returning selects in this interface, a statement yielding no row makes
	 * MyBatis throw, since null cannot become a primitive int.
	 */
	@ReadOnly
	int selectSkuQD(String para);
	
	
	@ReadOnly
	int selectSkuChongYn(List<ResultServiceCostExtend> list);
	
	
	@ReadOnly
	int selectSkuChongDengYn(List<ResultServiceCostExtend> list);
	

	@ReadOnly
	int selectListByListCost(List<String> list);
	
	@ReadOnly
	int  selectListByListCosty(List<String> list);
	
	@ReadOnly
	int selectServiceCost(ServiceCostBean list);
	
	@ReadOnly
	int selectRegionSku(ParaSearchServiceCostExtend para);
	
	
	
	/**
	 * Returns matching Strings instead of a count, giving one element per row the statement
	 * returns and an empty list when none match.
	 */
	@ReadOnly
	List<String> selectListByListCostList(List<String> list);
	
	@ReadOnly
	List<String> selectSkuChongDengYnT(List<String> list);
	
	@ReadOnly
	List<ServiceCostRule> selectListRule();
	
	@Writer
	int updateServiceCostBySort(String[] sortCodes);
	
	/**
	 * The SQL sees the two Strings as rstring and cString, not as race and c.
	 */
	@Writer
	int updateServiceCostBySort(@Param("rstring")String race,@Param("cString") String c);
	
	/**
	 * A boolean Writer result is true when MyBatis reports at least one affected row and false
	 * when none is affected.
	 */
	@Writer
	boolean updateServiceCostByRuleCode(@Param("parameter")String parameter);
	
	
	@Writer
	boolean updateServiceCostByRuleCodeClose(@Param("parameter")String parameter);
	
	@Writer
	int insertCostJob(List<ServiceCostJobBean> list);
	
	/**
	 * Takes no argument, so the caller passes nothing that could narrow which job rows the
	 * statement removes.
	 */
	@Writer
	int deleteCostJob();
	
	@ReadOnly
	int selectCntByStoreCode(ServiceCostBean filter);
	
	@Writer
	int insertCntByStoreCode(ServiceCostBean bean);
	
	@Writer
	int updateCntByStoreCode(ServiceCostBean bean);
	
}
