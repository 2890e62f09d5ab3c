/*
 * Serializable action log entity that adds nothing to ActionLogBean except a fixed
 * serialVersionUID.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.ActionLogBean;

import java.io.Serializable;

/**
 * 操作日志实体
 * 
 * @ClassName: BaseActionLog
 */
public class BaseActionLog extends ActionLogBean implements Serializable {
    private static final long serialVersionUID = -8714477545519984696L;
}
