/*
 * Declares two public string constants, named master and slaver.
 */
package com.telrivia.qw.store.datasource.user;

public class DataSourceMap {
	  
    public static final String MASTER = "master";

    public static final String SLAVER = "slaver";
}
