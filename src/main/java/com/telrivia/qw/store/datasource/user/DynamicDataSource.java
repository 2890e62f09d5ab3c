/*
 * Routes each connection request to a configured target data source, using the customer type from
 * CustomerContextHolder as the lookup key.
 */
package com.telrivia.qw.store.datasource.user;

import com.telrivia.qw.store.CustomerContextHolder;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {

	@Override
	protected Object determineCurrentLookupKey() {
		return CustomerContextHolder.getCustomerType();
	}

}
