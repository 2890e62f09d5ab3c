/*
 * MyBatis mapper for the role–permission record table, whose rows are keyed by the pair arid and
 * anid. Every method carries either @ReadOnly or @Writer, and each write returns the number of
 * rows it affected. The example-based methods take an AdminAccessExample filter, while the batch
 * methods take a list of AdminAccess records in one call.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminAccess;
import com.telrivia.qw.store.po.ssporg.AdminAccessExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Pkg com.telrivia.qw.store.dao.ssporg
* @Desc 角色-权限记录表
*/
public interface AdminAccessMapper {
	@ReadOnly
	long countByExample(AdminAccessExample example);
	@Writer
	int deleteByExample(AdminAccessExample example);
	@Writer
	int deleteByPrimaryKey(@Param("arid") Integer arid, @Param("anid") Integer anid);
	@Writer
	int insert(AdminAccess record);
	@Writer
	int insertSelective(AdminAccess record);
	@ReadOnly
	List<AdminAccess> selectByExample(AdminAccessExample example);
	@ReadOnly
	AdminAccess selectByPrimaryKey(@Param("arid") Integer arid, @Param("anid") Integer anid);
	@Writer
	int updateByExampleSelective(@Param("record") AdminAccess record, @Param("example") AdminAccessExample example);
	@Writer
	int updateByExample(@Param("record") AdminAccess record, @Param("example") AdminAccessExample example);
	@Writer
	int updateByPrimaryKeySelective(AdminAccess record);
	@Writer
	int updateByPrimaryKey(AdminAccess record);
	@ReadOnly
	List<AdminAccess> countByExampleGroupBy(AdminAccessExample example);
	@ReadOnly
	List<AdminAccess> sumByExampleGroupBy(AdminAccessExample example);
	@Writer
	int insertByList(List<AdminAccess> list);
	@Writer
	int updateBatchNumeral(List<AdminAccess> list);
	@Writer
	int updateBatch(List<AdminAccess> list);
	@Writer
	int deleteBatch(List<AdminAccess> list);
	@ReadOnly
	String getPk();
}
