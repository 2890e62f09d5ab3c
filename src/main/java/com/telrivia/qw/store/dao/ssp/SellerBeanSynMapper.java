/*
 * Declares no methods, so there is no statement to call through it.
 */
package com.telrivia.qw.store.dao.ssp;

public interface SellerBeanSynMapper {
}
