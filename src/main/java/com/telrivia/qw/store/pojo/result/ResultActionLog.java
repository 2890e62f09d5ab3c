/*
 * Adds only Serializable to BaseActionLog; changing the fixed serialVersionUID makes previously
 * serialized instances unreadable.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseActionLog;

import java.io.Serializable;

public class ResultActionLog extends BaseActionLog implements Serializable {
	private static final long serialVersionUID = -8651071276131018063L;
}
