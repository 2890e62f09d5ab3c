/*
 * Declares MyBatis mapper operations on MsgTemplateBean rows. Rows can be counted, inserted,
 * selected, updated or deleted by a MsgTemplateBeanExample criteria object or by an Integer
 * primary key, and there is also a select driven by a where-clause string. Queries are tagged
 * @ReadOnly and changes are tagged @Writer.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.user.MsgTemplateBean;
import com.telrivia.qw.store.po.user.MsgTemplateBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MsgTemplateBeanMapper {
    @ReadOnly
    long countByExample(MsgTemplateBeanExample example);

    @Writer
    int deleteByExample(MsgTemplateBeanExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(MsgTemplateBean record);

    @Writer
    int insertSelective(MsgTemplateBean record);

    /**
     * Selects and updates come in WithBLOBs and plain forms, and the statement mapped to each name
     * decides which columns it reads or writes.
     */
    @ReadOnly
    List<MsgTemplateBean> selectByExampleWithBLOBs(MsgTemplateBeanExample example);

    @ReadOnly
    List<MsgTemplateBean> selectByExample(MsgTemplateBeanExample example);

    @ReadOnly
    MsgTemplateBean selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") MsgTemplateBean record, @Param("example") MsgTemplateBeanExample example);

    @Writer
    int updateByExampleWithBLOBs(@Param("record") MsgTemplateBean record, @Param("example") MsgTemplateBeanExample example);

    @Writer
    int updateByExample(@Param("record") MsgTemplateBean record, @Param("example") MsgTemplateBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(MsgTemplateBean record);

    @Writer
    int updateByPrimaryKeyWithBLOBs(MsgTemplateBean record);

    @Writer
    int updateByPrimaryKey(MsgTemplateBean record);

    @ReadOnly
    List<MsgTemplateBean> selectBySql(@Param("whereSql") String whereSql);
}
