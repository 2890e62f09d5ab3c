package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 服务单状态同步结果
 * 
 * @ClassName: MichelinServiceOrderStatusResult
 */
public class MichelinServiceOrderStatusResult extends BaseResult implements Serializable {

}
