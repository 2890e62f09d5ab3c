/*
 * Declares queries over service orders and their goods. The ParaSearchServiceOrderGoods methods
 * return ResultServiceOrderGoods as a list, a single record or a page, and they declare throws
 * Exception. The remaining queries take a bean and an untyped Map of criteria. They return
 * ServiceOrderBean rows holding either detail data or the per-dealer and per-status counts their
 * descriptions name. Several of them cover orders sourced from JD: sub-orders, per-status counts
 * and details, and invoice totals. selectServiceOrder and selectServiceOrderDetail return unpaged
 * rows for export, with the detail form giving one row per goods line.
 * updateReturnByServiceOrderGoodsJd is the only write, and it reports its outcome as a boolean.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrderGoods;

import java.util.List;
import java.util.Map;

/**
 * Most methods take a Map of criteria, so a wrong or missing key is not caught at compile time.
 * The report methods return counts as List<ServiceOrderBean> rather than numbers. Callers read
 * totals from bean fields.
 */
public interface ServiceOrderGoodsService {
    /**
     * @Description: TODO(后台）根据带条件查询 商品列表)
     * @return
     */
    public List<ResultServiceOrderGoods> getServiceOrderGoodsListByPara(ParaSearchServiceOrderGoods paraSearchServiceOrderGoods) throws Exception;

    /**
     * @Description: (根据ID，带条件查询 商品列表)
     */
    public ResultServiceOrderGoods getServiceOrderGoodsBeanByPara(ParaSearchServiceOrderGoods paraSearchServiceOrderGoods) throws Exception;

    /**
     * @Description: (按条件分页查询列表)
     */
    public Pages<ResultServiceOrderGoods> getServiceOrderGoodsByPara(ParaSearchServiceOrderGoods paraSearchServiceOrderGoods) throws Exception;
    /**
     * 
     * @Description: 查询京东子服务单 返回是哪个菜单（在wms或者在安装商）
     */
    public Pages<ServiceOrderBean> selectAllByServiceOrderBeanr(ServiceOrderBean serviceOrderBeanTemp, Map<String, Object> map); 
    /**
     * @Description: 把该经销商的未派单 已派单 待安装 数量统计出来
     * @return 
     */
    public List<ServiceOrderBean> selectAllByServiceOrderAndMap(Map<String, Object> map);
    /**
     * @Description: 把该经销商的各状态的 数量统计出来 比如各个供应商未派单的是多少 待安装的是多少等等
     * @return 
     */
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapReport(Map<String, Object> map);
    /**
     * @Description: 查询每天的明细 把信息查询到人员的4个数据
     */
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapReportDetail(Map<String, Object> map);
    /**
     * @Description: 把该经销商的各状态的 数量统计出来 比如来源京东并且单据状态不等于10的
     * @return 
     */
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapJd(Map<String, Object> map);
    /**
     * @Description: 把京东的各状态的 明细
     */
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapJdDetail(Map<String, Object> map);
    
    /**
     * @Description: 把京东的订单总额 和数量统计处理
     */
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapJdInvoice(Map<String, Object> map);

    /**
     * @Description: 按列表条件查询全部服务单（导出用，不分页）
     */
    public List<ServiceOrderBean> selectServiceOrder(Map<String, Object> map);

    /**
     * @Description: 按列表条件查询服务单商品明细（导出用，每个商品一行）
     */
    public List<ServiceOrderBean> selectServiceOrderDetail(Map<String, Object> map);

    /**
     * @Description: 京东服务单商品退货数量更新
     */
    public boolean updateReturnByServiceOrderGoodsJd(ServiceOrderGoodsBean serviceOrderGoodsBean);
}
