/*
 * Holds the goods-line batch insert and a count plus paged list; give the count and the page the
 * same map so their filters match.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;

import java.util.List;
import java.util.Map;

public interface OmsOrderGoodsBeanSynMapper {
    @Writer
    int insertOmsOrderGoodsBatch(List<OmsOrderGoodsBean> list);

    @ReadOnly
    int selectCntByOmsOrderSn(String omsOrderSn);

    @ReadOnly
    int selectOmsOrderGoodsCnt(Map<String, Object> dataMap);

    @ReadOnly
    List<OmsOrderGoodsBean> selectOmsOrderGoodsByPage(Map<String, Object> dataMap);
}
