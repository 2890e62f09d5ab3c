/*
 * Declares example-based and primary-key CRUD for SspChannelInfo, plus batch list writes and
 * grouped aggregate queries, with each method marked @ReadOnly or @Writer. The example object
 * carries the filter for the count, select, delete and update-by-example calls, while the Integer
 * id addresses a single row.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SspChannelInfo;
import com.telrivia.qw.store.po.SspChannelInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SspChannelInfoMapper {
    @ReadOnly
    long countByExample(SspChannelInfoExample example);

    @Writer
    int deleteByExample(SspChannelInfoExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(SspChannelInfo record);

    @Writer
    int insertSelective(SspChannelInfo record);

    @ReadOnly
    List<SspChannelInfo> selectByExample(SspChannelInfoExample example);

    @ReadOnly
    SspChannelInfo selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") SspChannelInfo record, @Param("example") SspChannelInfoExample example);

    @Writer
    int updateByExample(@Param("record") SspChannelInfo record, @Param("example") SspChannelInfoExample example);

    @Writer
    int updateByPrimaryKeySelective(SspChannelInfo record);

    @Writer
    int updateByPrimaryKey(SspChannelInfo record);

    /**
     * Returns the grouped rows as SspChannelInfo objects, one per result row, instead of the
     * single long that countByExample returns.
     */
    @ReadOnly
    List<SspChannelInfo> countByExampleGroupBy(SspChannelInfoExample example);

    @ReadOnly
    List<SspChannelInfo> sumByExampleGroupBy(SspChannelInfoExample example);

    @Writer
    int insertByList(List<SspChannelInfo> list);

    @Writer
    int updateBatchNumeral(List<SspChannelInfo> sspChannelInfoList);
    @Writer
    int updateBatch(List<SspChannelInfo> sspChannelInfoList);
    @Writer
    int deleteBatch(List<SspChannelInfo> sspChannelInfoList);

    @ReadOnly
    String getPk();
}
