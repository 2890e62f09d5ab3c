/*
 * Declares MyBatis statements that process service-cost rows: bulk inserts and adds of
 * ServiceCostBean and ResultServiceCostExtend lists, duplicate checks over SKUs and store keys,
 * rule lookups and rule-based updates, a job table that is filled and cleared, and a per-store
 * count, insert and update. Only selectServiceCostList lacks an @ReadOnly or @Writer mark.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostRule;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceCostExtend;
import com.telrivia.qw.store.pojo.result.ResultServiceCostExtend;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.telrivia.qw.store.po.ServiceCostJobBean;

public interface ServiceCostBeanSynMapper {
    public List<ServiceCostBean> selectServiceCostList();
    //导入到数据库
    @Writer
    int insertSkuTable(List<ServiceCostBean> list);

    //进行处理 sku字段相同,规则需要排序
    @Writer
    int addCostBeanTable(List<ResultServiceCostExtend> list);

    /**
     * Takes the same list shape as addCostBeanTable, with the list bound as list.
     */
    @Writer
    int addCostBeanTableTwo(List<ResultServiceCostExtend> list);

    //主要用道路运输相同sku字段相同,运输类型重复,安装重复,规则需要排序(替换)
    @Writer
    int addCostBeanTableZhu(List<ResultServiceCostExtend> list);

    @Writer
    int addCostBeanTableZhutwo(List<ResultServiceCostExtend> list);

    //查询当前 sku字段相同
    @ReadOnly
    int selectSkuQD(String sku);

    /**
     * Counts over a ResultServiceCostExtend list bound as list; if the statement yields no row,
     * MyBatis throws because an int cannot hold null.
     */
    @ReadOnly
    int  selectSkuChongYn(List<ResultServiceCostExtend> list);
    @ReadOnly
    int selectSkuChongDengYn(List<ResultServiceCostExtend> list);

    @ReadOnly
    int selectListByListCost(List<String> list);

    @ReadOnly
    int selectListByListCosty(List<String> list);

    //查询当前 门店id+商品id主键重复个数
    @ReadOnly
    int  selectServiceCost(ServiceCostBean para);

    @ReadOnly
    int  selectRegionSku(ParaSearchServiceCostExtend para);
    //查询当前 重复的sku
    @ReadOnly
    List<String> selectListByListCostList(List<String> list);
    //查询当前 重复道路运输供应商和运输类型的sku
    @ReadOnly
    List<String> selectSkuChongDengYnT(List<String> list);

    @ReadOnly
    List<ServiceCostRule> selectListRule();

    /**
     * MyBatis keys statements by method name alone, so this method and the two-string overload
     * below share one statement; an array argument is bound as array.
     */
    @Writer
    int updateServiceCostBySort(String[] array);

    @Writer
    int updateServiceCostBySort(@Param("rstring") String rstring,@Param("cString") String cString);

    /**
     * The boolean is true when at least one row changed.
     */
    @Writer
    boolean updateServiceCostByRuleCode(@Param("parameter") String parameter);

    @Writer
    boolean updateServiceCostByRuleCodeClose(@Param("parameter") String parameter);

	@ReadOnly
	List<ServiceCostBean> selectServiceCostListBySku(String sku);

	@Writer
	int insertCostJob(List<ServiceCostJobBean> list);

	@Writer
	int deleteCostJob();

	@ReadOnly
	int selectCntByStoreCode(ServiceCostBean filter);

	@Writer
	int insertCntByStoreCode(ServiceCostBean bean);

	@Writer
	int updateCntByStoreCode(ServiceCostBean bean);

}
