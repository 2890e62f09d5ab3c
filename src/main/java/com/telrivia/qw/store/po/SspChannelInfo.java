/*
 * Holds one ssp_channel_info row as a plain bean. Each field has a getter and a setter, and every
 * String setter trims its input while passing null through, so values read back never carry
 * leading or trailing whitespace. It extends BaseSearchBean, so the same object also carries
 * paging values and the inherited audit fields when it is used as a search parameter.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 渠道信息 (table ssp_channel_info): sales channel with its event and item descriptions.
 */
public class SspChannelInfo extends BaseSearchBean implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after recompiling, provided field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String channelCode;

    private Integer channelId;

    private String channelName;

    /**
     * createDate and lastUpdateDate are this class's own columns, separate from createTime and
     * lastUpdateTime inherited from BaseSearchBean.
     */
    private Date createDate;

    private String event;

    private Date installTime;

    private String itemDescription;

    /**
     * Plain text that is only trimmed; the setter does not split or check its content.
     */
    private String itemDescriptionWhitelist;

    private Date lastUpdateDate;

    private String shopCode;

    /**
     * Byte wrapper, so null means no value was given rather than 0.
     */
    private Byte status;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        // Trim example: " WX01 " is stored as "WX01", and an all-blank code becomes the empty
        // string, not null.
        this.channelCode = channelCode == null ? null : channelCode.trim();
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName == null ? null : channelName.trim();
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event == null ? null : event.trim();
    }

    public Date getInstallTime() {
        return installTime;
    }

    public void setInstallTime(Date installTime) {
        this.installTime = installTime;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription == null ? null : itemDescription.trim();
    }

    public String getItemDescriptionWhitelist() {
        return itemDescriptionWhitelist;
    }

    public void setItemDescriptionWhitelist(String itemDescriptionWhitelist) {
        // A value made only of spaces becomes the empty string here, so an empty value and a
        // missing one (null) stay different.
        this.itemDescriptionWhitelist = itemDescriptionWhitelist == null ? null : itemDescriptionWhitelist.trim();
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode == null ? null : shopCode.trim();
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
