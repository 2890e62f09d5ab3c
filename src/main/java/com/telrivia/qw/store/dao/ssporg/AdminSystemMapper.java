/*
 * MyBatis mapper for the system application table, keyed by an Integer id, with the same layout as
 * the other table mappers in this package. Reads are tagged @ReadOnly and writes @Writer, and
 * writes return the affected row count. Callers build an AdminSystemExample for filtered count,
 * select, update and delete, or pass lists to the batch methods.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminSystem;
import com.telrivia.qw.store.po.ssporg.AdminSystemExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Pkg com.telrivia.qw.store.dao.ssporg
* @Desc 系统应用表
*/
public interface AdminSystemMapper {
	@ReadOnly
	long countByExample(AdminSystemExample example);
	@Writer
	int deleteByExample(AdminSystemExample example);
	@Writer
	int deleteByPrimaryKey(Integer id);
	@Writer
	int insert(AdminSystem record);
	@Writer
	int insertSelective(AdminSystem record);
	@ReadOnly
	List<AdminSystem> selectByExample(AdminSystemExample example);
	@ReadOnly
	AdminSystem selectByPrimaryKey(Integer id);
	@Writer
	int updateByExampleSelective(@Param("record") AdminSystem record, @Param("example") AdminSystemExample example);
	@Writer
	int updateByExample(@Param("record") AdminSystem record, @Param("example") AdminSystemExample example);
	@Writer
	int updateByPrimaryKeySelective(AdminSystem record);
	@Writer
	int updateByPrimaryKey(AdminSystem record);
	@ReadOnly
	List<AdminSystem> countByExampleGroupBy(AdminSystemExample example);
	@ReadOnly
	List<AdminSystem> sumByExampleGroupBy(AdminSystemExample example);
	@Writer
	int insertByList(List<AdminSystem> list);
	@Writer
	int updateBatchNumeral(List<AdminSystem> list);
	@Writer
	int updateBatch(List<AdminSystem> list);
	@Writer
	int deleteBatch(List<AdminSystem> list);
	/**
	 * Returns the primary key as a String from a read-only statement.
	 */
	@ReadOnly
	String getPk();
}
