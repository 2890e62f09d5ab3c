/*
 * MyBatis mapper for the admin–role record table, whose rows are keyed by the pair uid and arid.
 * Unlike the other table mappers in this package, it has no select or update by primary key, so
 * single rows are read or changed through AdminRoleUserExample filters. Each write, tagged
 * @Writer, returns its affected row count.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminRoleUser;
import com.telrivia.qw.store.po.ssporg.AdminRoleUserExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Pkg com.telrivia.qw.store.dao.ssporg
* @Desc 管理员角色记录表
*/
public interface AdminRoleUserMapper {
	@ReadOnly
	long countByExample(AdminRoleUserExample example);
	@Writer
	int deleteByExample(AdminRoleUserExample example);
	@Writer
	int deleteByPrimaryKey(@Param("uid") Integer uid, @Param("arid") Integer arid);
	@Writer
	int insert(AdminRoleUser record);
	@Writer
	int insertSelective(AdminRoleUser record);
	@ReadOnly
	List<AdminRoleUser> selectByExample(AdminRoleUserExample example);
	@Writer
	int updateByExampleSelective(@Param("record") AdminRoleUser record, @Param("example") AdminRoleUserExample example);
	@Writer
	int updateByExample(@Param("record") AdminRoleUser record, @Param("example") AdminRoleUserExample example);
	@ReadOnly
	List<AdminRoleUser> countByExampleGroupBy(AdminRoleUserExample example);
	@ReadOnly
	List<AdminRoleUser> sumByExampleGroupBy(AdminRoleUserExample example);
	@Writer
	int insertByList(List<AdminRoleUser> list);
	@Writer
	int updateBatchNumeral(List<AdminRoleUser> list);
	@Writer
	int updateBatch(List<AdminRoleUser> list);
	@Writer
	int deleteBatch(List<AdminRoleUser> list);
	@ReadOnly
	String getPk();
}
