package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 短链映射 (table ssp_link_mapping). Named only by LinkMappingBeanMapper, whose statements no code calls.
 */
public class LinkMappingBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
