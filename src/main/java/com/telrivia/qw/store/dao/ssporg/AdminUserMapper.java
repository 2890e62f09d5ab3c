/*
 * MyBatis mapper for the administrator table, keyed by an Integer id. Methods tagged @ReadOnly
 * query rows, and @Writer ones change rows and return the affected row count. Filtered work goes
 * through AdminUserExample, and the record-plus-example updates bind their two arguments as record
 * and example via @Param.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminUser;
import com.telrivia.qw.store.po.ssporg.AdminUserExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Pkg com.telrivia.qw.store.dao.ssporg
* @Desc 管理员表
*/
public interface AdminUserMapper {
	@ReadOnly
	long countByExample(AdminUserExample example);
	@Writer
	int deleteByExample(AdminUserExample example);
	@Writer
	int deleteByPrimaryKey(Integer id);
	@Writer
	int insert(AdminUser record);
	@Writer
	int insertSelective(AdminUser record);
	@ReadOnly
	List<AdminUser> selectByExample(AdminUserExample example);
	/**
	 * The result is a single object, so MyBatis returns null when no row has the given id.
	 */
	@ReadOnly
	AdminUser selectByPrimaryKey(Integer id);
	@Writer
	int updateByExampleSelective(@Param("record") AdminUser record, @Param("example") AdminUserExample example);
	@Writer
	int updateByExample(@Param("record") AdminUser record, @Param("example") AdminUserExample example);
	@Writer
	int updateByPrimaryKeySelective(AdminUser record);
	@Writer
	int updateByPrimaryKey(AdminUser record);
	@ReadOnly
	List<AdminUser> countByExampleGroupBy(AdminUserExample example);
	@ReadOnly
	List<AdminUser> sumByExampleGroupBy(AdminUserExample example);
	@Writer
	int insertByList(List<AdminUser> list);
	@Writer
	int updateBatchNumeral(List<AdminUser> list);
	@Writer
	int updateBatch(List<AdminUser> list);
	@Writer
	int deleteBatch(List<AdminUser> list);
	@ReadOnly
	String getPk();
}
