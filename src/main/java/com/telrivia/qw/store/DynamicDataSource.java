/*
 * Routes each connection lookup to the target whose key the calling thread holds in
 * CustomerContextHolder.
 */
package com.telrivia.qw.store;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {

	@Override
	protected Object determineCurrentLookupKey() {
		return CustomerContextHolder.getCustomerType();
	}
	
}
