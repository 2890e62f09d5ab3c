package com.telrivia.qw.store.po.ssporg;

import java.io.Serializable;

/**
 * Row of admin_system; it appears only in the signatures of AdminSystemMapper, which nothing
 * calls.
 */
public class AdminSystem implements Serializable {
    private static final long serialVersionUID = 1L;
}
