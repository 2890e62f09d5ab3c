/*
 * Declares read, paged search, update, add and delete of service cost extensions, all driven by a
 * ParaSearchServiceCostExtend and declaring Exception. They are followed by sku counts, batch
 * inserts from lists, rule queries, sort updates and cost-job maintenance, none of which declare
 * checked exceptions.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostRule;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceCostExtend;
import com.telrivia.qw.store.pojo.result.ResultServiceCostExtend;

import java.util.List;

public interface ServiceCostExtendService {

	List<ResultServiceCostExtend> getServiceCostListByPara(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend)
			throws Exception;

	ResultServiceCostExtend getServiceCostBeanByPara(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend)
			throws Exception;

	Pages<ResultServiceCostExtend> getServiceCostByPara(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend)
			throws Exception;

	boolean updateServiceCostByPara(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend)
			throws Exception;

	boolean addServiceCost(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend)
			throws Exception;

	boolean delServiceCost(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend)
			throws Exception;

	int selectSku(String string);

	boolean insertSkuTable(List<ServiceCostBean> serviceCostListNotCatN);

	/**
	 * addCostExtend/addCostExtendtwo and addExtendTable/addExtendTabletwo take the same
	 * List<ResultServiceCostExtend> type, so the compiler cannot catch a call to the wrong member
	 * of a pair.
	 */
	boolean addCostExtend(List<ResultServiceCostExtend> costExtList);

	boolean addCostExtendtwo(List<ResultServiceCostExtend> costExtList);

	boolean addExtendTable(List<ResultServiceCostExtend> costExtList);

	boolean addExtendTabletwo(List<ResultServiceCostExtend> costExtListD);

	int selectSkuQD(String sku);

	/**
	 * Both duplicate checks take a list of ResultServiceCostExtend and return an int.
	 */
	int selectSkuChongYn(List<ResultServiceCostExtend> costExtListA);

	int selectSkuChongDengYn(List<ResultServiceCostExtend> costExtListB);

	int selectListByListCost(List<String> parseC);

	int selectListByListCostY(List<String> parseCY);

	/**
	 * Takes the same search bean as the methods above but returns a boolean and throws no checked
	 * exception.
	 */
	boolean selectRegionSku(
			ParaSearchServiceCostExtend paraSearchServiceCostExtend);

	List<String> selectListByListCostList(List<String> parseCL);

	List<String> selectListByListCostListT(List<String> parseT);

	List<ServiceCostRule> selectListRule();

	/**
	 * Overload taking a String array; the other form takes an id and a second string, and both
	 * return an int.
	 */
	int updateServiceCostBySort(String[] split);

	int updateServiceCostBySort(String id, String i);

	boolean updateServiceCostByRuleCode(String name);

	boolean updateServiceCostByRuleCodeClose(String name);

	int selectListByListSku(String sku);

	/**
	 * insertCostJob adds a list of ServiceCostJobBean and deleteCostJob takes no argument; both
	 * report an int.
	 */
	int insertCostJob(List<ServiceCostJobBean> serviceCostJobBeanList);

	int deleteCostJob();

	/**
	 * This and the next two methods share one ServiceCostBean argument and an int result: a count,
	 * an insert and an update.
	 */
	int selectCntByStoreCode(ServiceCostBean serviceCostBean);

	int insertCntByStoreCode(ServiceCostBean serviceCostBean);

	int updateCntByStoreCode(ServiceCostBean serviceCostBean);

}
