/*
 * Read-only MyBatis lookup of one ChannelInfo by its channel code string.
 */
package com.telrivia.qw.store.dao.org;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.org.ChannelInfo;

public interface ChannelInfoSynMapper {

    @ReadOnly
    ChannelInfo selectByChannelCode(String channelCode);
}
