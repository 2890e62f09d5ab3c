/*
 * Declares the MyBatis operations on SiteAttribute rows, which pick rows by a SiteAttributeExample
 * filter or by an Integer id. Beyond that, it adds batch insert, update and delete over a list,
 * plus a getPk query that returns a String. Each method is tagged ReadOnly or Writer to keep
 * queries apart from changes.
 */
package com.telrivia.qw.store.dao.org;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.po.org.SiteAttributeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SiteAttributeMapper {

  @ReadOnly
  long countByExample(SiteAttributeExample example);

  @Writer
  int deleteByExample(SiteAttributeExample example);

  @Writer
  int deleteByPrimaryKey(Integer id);

  @Writer
  int insert(SiteAttribute record);

  @Writer
  int insertSelective(SiteAttribute record);

  @ReadOnly
  List<SiteAttribute> selectByExample(SiteAttributeExample example);

  @ReadOnly
  SiteAttribute selectByPrimaryKey(Integer id);

  @Writer
  int updateByExampleSelective(@Param("record") SiteAttribute record, @Param("example") SiteAttributeExample example);

  @Writer
  int updateByExample(@Param("record") SiteAttribute record, @Param("example") SiteAttributeExample example);

  @Writer
  int updateByPrimaryKeySelective(SiteAttribute record);

  @Writer
  int updateByPrimaryKey(SiteAttribute record);

  /**
   * Rows come back as SiteAttribute objects, not as a single count.
   */
  @ReadOnly
  List<SiteAttribute> countByExampleGroupBy(SiteAttributeExample example);

  @Writer
  int insertByList(List<SiteAttribute> list);
  
  @Writer
  int updateBatch(List<SiteAttribute> list);
  
  @Writer
  int deleteBatch(List<SiteAttribute> list);
  
  @ReadOnly
  String getPk();
}
