/*
 * Message search result that reuses BaseResult's flag and message unchanged and adds just a
 * serialVersionUID.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 消息查询结果
 * 
 * @ClassName: MsgSearchResult
 */
public class MsgSearchResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 7612385107126975519L;

	
}
