/*
 * MyBatis mapper for the permission node table, keyed by a single Integer id. Methods tagged
 * @ReadOnly only query, while those tagged @Writer change rows and return the affected count.
 * Filters arrive as AdminNodeExample criteria, and the two-argument updates need @Param so the
 * statement can tell the new values (record) from the filter (example).
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminNode;
import com.telrivia.qw.store.po.ssporg.AdminNodeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Pkg com.telrivia.qw.store.dao.ssporg
* @Desc 权限节点表
*/
public interface AdminNodeMapper {
	@ReadOnly
	long countByExample(AdminNodeExample example);
	@Writer
	int deleteByExample(AdminNodeExample example);
	@Writer
	int deleteByPrimaryKey(Integer id);
	@Writer
	int insert(AdminNode record);
	@Writer
	int insertSelective(AdminNode record);
	@ReadOnly
	List<AdminNode> selectByExample(AdminNodeExample example);
	@ReadOnly
	AdminNode selectByPrimaryKey(Integer id);
	@Writer
	int updateByExampleSelective(@Param("record") AdminNode record, @Param("example") AdminNodeExample example);
	@Writer
	int updateByExample(@Param("record") AdminNode record, @Param("example") AdminNodeExample example);
	@Writer
	int updateByPrimaryKeySelective(AdminNode record);
	@Writer
	int updateByPrimaryKey(AdminNode record);
	/**
	 * Returns a list of AdminNode rather than a single number, so each grouped result is mapped
	 * onto an AdminNode.
	 */
	@ReadOnly
	List<AdminNode> countByExampleGroupBy(AdminNodeExample example);
	@ReadOnly
	List<AdminNode> sumByExampleGroupBy(AdminNodeExample example);
	@Writer
	int insertByList(List<AdminNode> list);
	@Writer
	int updateBatchNumeral(List<AdminNode> list);
	@Writer
	int updateBatch(List<AdminNode> list);
	@Writer
	int deleteBatch(List<AdminNode> list);
	@ReadOnly
	String getPk();
}
