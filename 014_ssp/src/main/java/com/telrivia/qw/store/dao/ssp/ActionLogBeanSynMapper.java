package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ActionLogBean;

import java.util.List;

public interface ActionLogBeanSynMapper {

    /**
     * Returns null when no row matches; if more than one row matches, MyBatis throws instead of
     * picking one.
     */
    @ReadOnly
    ActionLogBean selectByActionLogBean(ActionLogBean actionLogBean);

    @Writer
    int updateByActionLogBean(ActionLogBean actionLogBean);

    @ReadOnly
    List<ActionLogBean> selectAllFailLog();
}
