package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * MARS新增结果
 * 
 * @ClassName: MichelinMarsResult
 */
public class MichelinMarsResult extends BaseResult implements Serializable {

}
