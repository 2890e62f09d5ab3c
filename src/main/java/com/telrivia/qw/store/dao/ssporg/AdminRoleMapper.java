/*
 * MyBatis mapper for the admin role group table, keyed by an Integer id. Reads carry @ReadOnly and
 * writes carry @Writer, and each write returns the number of rows it affected. Example-based
 * methods filter by AdminRoleExample, and the list methods insert, update or delete several roles
 * in one call.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminRole;
import com.telrivia.qw.store.po.ssporg.AdminRoleExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Pkg com.telrivia.qw.store.dao.ssporg
* @Desc 管理角色组表
*/
public interface AdminRoleMapper {
	@ReadOnly
	long countByExample(AdminRoleExample example);
	@Writer
	int deleteByExample(AdminRoleExample example);
	@Writer
	int deleteByPrimaryKey(Integer id);
	@Writer
	int insert(AdminRole record);
	@Writer
	int insertSelective(AdminRole record);
	@ReadOnly
	List<AdminRole> selectByExample(AdminRoleExample example);
	@ReadOnly
	AdminRole selectByPrimaryKey(Integer id);
	@Writer
	int updateByExampleSelective(@Param("record") AdminRole record, @Param("example") AdminRoleExample example);
	@Writer
	int updateByExample(@Param("record") AdminRole record, @Param("example") AdminRoleExample example);
	@Writer
	int updateByPrimaryKeySelective(AdminRole record);
	@Writer
	int updateByPrimaryKey(AdminRole record);
	@ReadOnly
	List<AdminRole> countByExampleGroupBy(AdminRoleExample example);
	@ReadOnly
	List<AdminRole> sumByExampleGroupBy(AdminRoleExample example);
	/**
	 * Takes the whole list in a single mapper call rather than one call per role.
	 */
	@Writer
	int insertByList(List<AdminRole> list);
	@Writer
	int updateBatchNumeral(List<AdminRole> list);
	@Writer
	int updateBatch(List<AdminRole> list);
	@Writer
	int deleteBatch(List<AdminRole> list);
	@ReadOnly
	String getPk();
}
