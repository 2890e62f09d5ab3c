/*
 * Declares the MyBatis mapper for ActionLogHistory records: counts, selects, updates and deletes
 * are filtered through an ActionLogHistoryExample or address one row by its Integer key, and list
 * methods insert, update or delete several records in one call. Every method carries either
 * @ReadOnly or @Writer, and each is bound to its mapped statement by method name.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ActionLogHistory;
import com.telrivia.qw.store.po.ActionLogHistoryExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActionLogHistoryMapper {
    @ReadOnly
    long countByExample(ActionLogHistoryExample example);

    @Writer
    int deleteByExample(ActionLogHistoryExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(ActionLogHistory record);

    @Writer
    int insertSelective(ActionLogHistory record);

    @ReadOnly
    List<ActionLogHistory> selectByExampleWithBLOBs(ActionLogHistoryExample example);

    @ReadOnly
    List<ActionLogHistory> selectByExample(ActionLogHistoryExample example);

    /**
     * Returns null when no row has the key, and MyBatis throws if more than one does.
     */
    @ReadOnly
    ActionLogHistory selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") ActionLogHistory record, @Param("example") ActionLogHistoryExample example);

    @Writer
    int updateByExampleWithBLOBs(@Param("record") ActionLogHistory record, @Param("example") ActionLogHistoryExample example);

    @Writer
    int updateByExample(@Param("record") ActionLogHistory record, @Param("example") ActionLogHistoryExample example);

    @Writer
    int updateByPrimaryKeySelective(ActionLogHistory record);

    @Writer
    int updateByPrimaryKeyWithBLOBs(ActionLogHistory record);

    @Writer
    int updateByPrimaryKey(ActionLogHistory record);

    @ReadOnly
    List<ActionLogHistory> countByExampleGroupBy(ActionLogHistoryExample example);
    
    @ReadOnly
    List<ActionLogHistory> sumByExampleGroupBy(ActionLogHistoryExample example);
    
    @Writer
    int insertByList(List<ActionLogHistory> actionLogHistoryList);

    @Writer
    int updateBatch(List<ActionLogHistory> actionLogHistoryList);

    @Writer
    int deleteBatch(List<ActionLogHistory> actionLogHistoryList);

    @ReadOnly
    String getPk();
}
