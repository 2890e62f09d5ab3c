package com.telrivia.qw.store.api.bean.common;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Paging and channel fields shared by the partner query requests. An unset page number or size
 * reads as 0; the services then use page 1 and 10 rows.
 */
public class CommonQueryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "页码，从1开始，可选")
    private int pageNo;

    @ApiModelProperty(value = "每页条数，可选，默认10")
    private int pageSize;

    @ApiModelProperty(value = "渠道名称，可选")
    private String channelName;

    @ApiModelProperty(value = "活动，可选")
    private String event;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
