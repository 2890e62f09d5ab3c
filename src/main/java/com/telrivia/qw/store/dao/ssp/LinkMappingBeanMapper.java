/*
 * Generator-style CRUD mapper for LinkMappingBean rows with an Integer key, with each method
 * tagged @ReadOnly or @Writer. Criteria travel in LinkMappingBeanExample, and the Selective
 * updates and insert write only non-null fields by the generator convention.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.LinkMappingBean;
import com.telrivia.qw.store.po.LinkMappingBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LinkMappingBeanMapper {
    @ReadOnly
    long countByExample(LinkMappingBeanExample example);

    @Writer
    int deleteByExample(LinkMappingBeanExample example);

    /**
     * Returns 1 when the row existed and 0 otherwise.
     */
    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(LinkMappingBean record);

    @Writer
    int insertSelective(LinkMappingBean record);

    @ReadOnly
    List<LinkMappingBean> selectByExample(LinkMappingBeanExample example);

    @ReadOnly
    LinkMappingBean selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") LinkMappingBean record, @Param("example") LinkMappingBeanExample example);

    @Writer
    int updateByExample(@Param("record") LinkMappingBean record, @Param("example") LinkMappingBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(LinkMappingBean record);

    @Writer
    int updateByPrimaryKey(LinkMappingBean record);

    /**
     * Reads whereSql as its only named parameter.
     */
    @ReadOnly
    List<LinkMappingBean> selectBySql(@Param("whereSql") String whereSql);
}
