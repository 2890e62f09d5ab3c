/*
 * Maps one channel_info row, a channel code with its name. Both setters trim and keep null, so the
 * name used as an SMS signature carries no stray spaces.
 */
package com.telrivia.qw.store.po.org;

import java.io.Serializable;

/**
 * 渠道/店铺 (table channel_info); its channelName is the signature put into SMS texts.
 */
public class ChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 渠道编码 */
    private String channelCode;

    /** 渠道名称 */
    private String channelName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode == null ? null : channelCode.trim();
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName == null ? null : channelName.trim();
    }
}
