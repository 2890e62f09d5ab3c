package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 区域 (table ssp_region). Named only by RegionBeanMapper, whose statements no code calls.
 */
public class RegionBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
