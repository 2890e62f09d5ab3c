package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * OMS操作日志 (table ssp_oms_action_log). Named only by the OmsActionLogBean mappers, whose statements no code calls.
 */
public class OmsActionLogBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
