/*
 * Order-list filter bean; Lombok generates the accessors, and its three fields join the query
 * fields inherited from CommonQueryBean.
 */
package com.telrivia.qw.store.api.bean.request;

import com.telrivia.qw.store.api.bean.common.CommonQueryBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@ApiModel
@Setter
@Getter
public class OrderRequest extends CommonQueryBean implements Serializable {
    private static final long serialVersionUID = 3518991367395514704L;

    @ApiModelProperty(value = "token，可选")
    private String token;

    /**
     * Held as one raw string such as "1,2"; splitting on commas and mapping the codes happens
     * outside this bean.
     */
    @ApiModelProperty(value = "订单状态(传递数组, eg:1,2  逗号分隔)：0为未确认（待安装），1为已确认（安装完成），2为已取消(配货单取消)，3为完成(结算)")
    private String orderStatus;

    @ApiModelProperty(value = "手机号码，必填")
    private String mobile;
}
