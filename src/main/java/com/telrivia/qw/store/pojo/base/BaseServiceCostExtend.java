/*
 * Serializable service cost entity that extends ServiceCostBeanExtend and adds just a fixed
 * serialVersionUID, with no fields of its own.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.ServiceCostBeanExtend;

import java.io.Serializable;

/**
 * SSP服务对应的服务费用扩展
 * 
 * @ClassName: BaseServiceCostExtend
 */
public class BaseServiceCostExtend extends ServiceCostBeanExtend implements Serializable {
    private static final long serialVersionUID = 4362378375353058076L;

}
