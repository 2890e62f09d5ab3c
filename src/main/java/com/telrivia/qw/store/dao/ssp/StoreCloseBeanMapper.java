/*
 * Declares example-based and primary-key CRUD for StoreCloseBean records, with each method marked
 * @ReadOnly or @Writer, plus one query driven by a where clause that the caller passes in.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.StoreCloseBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StoreCloseBeanMapper {
    @ReadOnly
    long countByExample(StoreCloseBeanExample example);

    @Writer
    int deleteByExample(StoreCloseBeanExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(StoreCloseBean record);

    @Writer
    int insertSelective(StoreCloseBean record);

    @ReadOnly
    List<StoreCloseBean> selectByExample(StoreCloseBeanExample example);

    @ReadOnly
    StoreCloseBean selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") StoreCloseBean record, @Param("example") StoreCloseBeanExample example);

    @Writer
    int updateByExample(@Param("record") StoreCloseBean record, @Param("example") StoreCloseBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(StoreCloseBean record);

    @Writer
    int updateByPrimaryKey(StoreCloseBean record);


    /**
     * The string is bound under the name whereSql, so the mapped statement reads it by that name
     * and not by the Java parameter name sql.
     */
    @ReadOnly
    List<StoreCloseBean> selectBySql(@Param("whereSql") String sql);

}
