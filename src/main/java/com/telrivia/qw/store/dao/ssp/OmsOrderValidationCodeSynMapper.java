/*
 * Declares hand-written queries and updates for order validation codes. Most reads take a
 * Map<String, Object> whose keys only the mapped SQL defines, and several come as an int count and
 * a list read over the same map type, with a Jd variant of each order and detail pair. Writes
 * insert or update OmsOrderValidationCode records singly or as lists, and one list update takes
 * ValidationCodeJd items instead.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.pojo.common.ValidationCodeJd;

import java.util.List;
import java.util.Map;

public interface OmsOrderValidationCodeSynMapper {

    @ReadOnly
    List<OmsOrderValidationCode> selectByValidationCodeDownload(Map<String, Object> cntMap);

    /**
     * Takes the same map type as selectPageAllByParam, so one map can serve both the count and the
     * list read.
     */
    @ReadOnly
    int selectPageCntByParam(Map<String, Object> pmap);

    @ReadOnly
    List<OmsOrderValidationCode> selectPageAllByParam(Map<String, Object> pmap);

    /**
     * Returns a list, so a probe with no match yields an empty list rather than null.
     */
    @ReadOnly
    List<OmsOrderValidationCode> selectByBean(
            OmsOrderValidationCode omsOrderValidationCode);

    @ReadOnly
    List<OmsOrderValidationCode> selectByOmsOrderSn(
            OmsOrderValidationCode omsOrderValidationCode);
    @Writer
    int updateByBean(OmsOrderValidationCode bean);

    @ReadOnly
    int selectAllCnt(Map<String, Object> cntMap);

    @ReadOnly
    List<OmsOrderBean> selectAllByOmsOrder(Map<String, Object> cntMap);

    @ReadOnly
    int selectAllDetailCnt(Map<String, Object> cntMap);

    @ReadOnly
    List<ServiceOrderGoodsBean> selectAllByOmsOrderDetail(Map<String, Object> cntMap);

    @ReadOnly
    int selectAllCntJd(Map<String, Object> cntMap);

    @ReadOnly
    List<OmsOrderBean> selectAllByOmsOrderJd(Map<String, Object> cntMap);

    @ReadOnly
    int selectAllDetailCntJd(Map<String, Object> cntMap);

    @ReadOnly
    List<ServiceOrderGoodsBean> selectAllByOmsOrderDetailJd(
            Map<String, Object> cntMap);

    @Writer
    int insertByList(List<OmsOrderValidationCode> list);

    /**
     * 根据订单号查询订单商品核实情况,返回订单号需要返回商品数量
     * @param pmap2
     * @return
     */
    @ReadOnly
    List<OmsOrderBean> selectCodeByOmsOrderSn(Map<String, Object> pmap2);

    /**
     * Primitive int return: if the statement yields NULL or no row, MyBatis throws instead of
     * returning 0.
     */
    @ReadOnly
    int selectCntByOmsOrderSn(String omsOrderSn);

    @ReadOnly
    int selectPlatformQtyByOmsOrderSn(String omsOrderSn);

    @ReadOnly
    int selectOmsOrderValidationCodeCntByParams(Map<String, Object> pmap);

    @ReadOnly
    List<OmsOrderValidationCode> selectOmsOrderValidationCodeListByParams(Map<String, Object> pmap);

    @Writer
    int updateBatchIsConsistent(List<OmsOrderValidationCode> list);

    @Writer
    int updateBatchInvoiceStatus(List<OmsOrderValidationCode> list);

    @Writer
    int updateBatchByBean(List<OmsOrderValidationCode> list);

    @Writer
    int updateRemark(OmsOrderValidationCode bean);

    /**
     * The single List<String> argument reaches the mapped statement under MyBatis's default
     * collection names.
     */
    @ReadOnly
    List<OmsOrderValidationCode> selectOmsOrderValidationCodeListByList(
            List<String> validationCodeList);

    @Writer
    int updateReturnByBean(OmsOrderValidationCode validationCode);

    @Writer
    int updateReturnByBeanNoAmount(OmsOrderValidationCode bean);

    /**
     * Takes ValidationCodeJd items rather than OmsOrderValidationCode; the int is the row count
     * MyBatis reports for the batch.
     */
    @Writer
    int updateBatchValidationCodeJdStatus(List<ValidationCodeJd> validationCodeJdList);

    @Writer
    int updateServiceOrderSnByBean(OmsOrderValidationCode bean);

    @Writer
    int updateReturnByBeanOms(OmsOrderValidationCode bean);

}
