/*
 * Reads and updates mobile service orders by passing the request object straight to
 * MobileGoodMapper. Counts, lists and the install-info update return the mapper's result
 * unchanged. updateServiceOrder runs an update and then a lookup by service order number.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileGoodService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.dao.ssp.MobileGoodMapper;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("mobileGoodService")
public class MobileGoodServiceImpl implements MobileGoodService {
    @Resource
    MobileService mobileService;
    @Resource
    MobileGoodMapper mobileGoodMapper;
    @Resource
    private ActionLogService actionLogService;

    @Override
    public int selectCountByStatus(ResultServiceOrder resultServiceOrder) {
        // The count comes straight from the mapper for the status carried in the request.
        return mobileGoodMapper.selectCountByStatus(resultServiceOrder);
    }

    @Override
    public List<ResultMobileServiceOrder> selectForServiceOrderForParams(ResultServiceOrder resultServiceOrder) {
        return mobileGoodMapper.selectForServiceOrderForParams(resultServiceOrder);
    }

    @Override
    public int selectConfirmedAudit(ResultServiceOrder resultServiceOrder) {
        return mobileGoodMapper.selectConfirmedAudit(resultServiceOrder);
    }
    @Override
    public boolean updateServiceOrderInstallInfo(ResultServiceOrder resultServiceOrder) {
        // The success flag is whatever the mapper returns; no check is added here.
        return mobileGoodMapper.updateServiceOrderInstallInfo(resultServiceOrder);
    }

    @Override
    public boolean updateServiceOrder(ResultServiceOrder result) {
        // The mapper's result is ignored, so the method returns true whatever the update changed;
        // only an exception from the mapper signals failure.
        mobileGoodMapper.updateServiceOrder(result);
        //查询旧单号
        mobileGoodMapper.selectOmsOrderSnByServiceOrderSn(result.getServiceOrderSn());
        return true;
    }
}
