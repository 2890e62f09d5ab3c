/*
 * Looks up channel info by channel code, by a filter bean or by a parameter Map, where one Map
 * feeds both a count and a list query, and updates a row by its channel id.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SspChannelInfo;

import java.util.List;
import java.util.Map;

public interface SspChannelInfoSynMapper {
    @ReadOnly
    List<SspChannelInfo> selectChannelInfoByChannelCode(String code);

    @ReadOnly
    int selectAllByServiceOrderCount(Map<String, Object> params);

    @ReadOnly
    List<SspChannelInfo> selectAllByServiceOrderAndMap(Map<String, Object> params);

    @ReadOnly
    List<SspChannelInfo> selectChannelInfoByChannelInfo(SspChannelInfo sspChannelInfo);

    @Writer
    int updateByChannelId(SspChannelInfo sspChannelInfo);
}
