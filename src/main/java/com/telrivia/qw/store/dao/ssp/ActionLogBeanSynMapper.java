package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ActionLogBean;

import java.util.List;
import java.util.Map;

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

    /**
     * Log rows of one order and install code, newest first (the install-code check counts the
     * recent attempts).
     */
    @ReadOnly
    List<ActionLogBean> selectByActionLogList(ActionLogBean actionLogBean);

    /**
     * Rows created before params "time" (yyyy-MM-dd); the count and the page (pageStart, pageSize)
     * feed the monthly archive into the history table.
     */
    @ReadOnly
    int selectAllCntByTime(Map<String, Object> params);

    @ReadOnly
    List<ActionLogBean> selectAllByTime(Map<String, Object> params);

    /**
     * Copies the rows into the history table; the list is bound as list.
     */
    @Writer
    int insertByList(List<ActionLogBean> list);

    @Writer
    int deleteAllByTime(Map<String, Object> params);

    /**
     * Count paired with selectForStoreByParams over the same params map (log search page).
     */
    @ReadOnly
    int selectForStoreParamsResult(Map<String, Object> params);

    @ReadOnly
    List<ActionLogBean> selectForStoreByParams(Map<String, Object> params);
}
