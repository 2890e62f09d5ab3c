/*
 * Extends Spring's placeholder configurer so that only the property files for one environment are
 * loaded, and keeps a static copy of selected keys for lookup outside the Spring context. The
 * environment comes from the system property "environment", falling back to "product". getConfig
 * reads that static map, which is filled only after loadProperties has loaded a location whose
 * path contains "dcp".
 */
package com.telrivia.qw.store.po.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.core.io.Resource;
import org.springframework.util.DefaultPropertiesPersister;
import org.springframework.util.PropertiesPersister;
import org.springframework.util.StringUtils;

public class DynamicServerConfig extends PropertyPlaceholderConfigurer {
	protected final Log logger = LogFactory.getLog(getClass());

	private Resource[] locations;

	private PropertiesPersister propertiesPersister = new DefaultPropertiesPersister();
	
	private static final String path = "product";

	public void setLocations(Resource[] locations) {
		this.locations = locations;
	}
	/**
	 * 根据环境参数，读取相应的配置文件<br/>
	 */
	protected void loadProperties(Properties props) throws IOException {
		String envStr = System.getProperty("environment");
		if (StringUtils.isEmpty(envStr)) {
			envStr = path;
		}
		logger.info("******envStr:" + envStr);
		System.out.println("******envStr:" + envStr);
		logger.info("******************************envStr:" + envStr);
		System.out.println("**************************envStr:" + envStr);
		if (this.locations != null) {
			for (Resource location : this.locations) {
				InputStream is = null;
				try {
					// getFile needs each location to resolve to a file on disk, and the
					// IOException raised otherwise is rethrown and stops loading. The match is a
					// plain substring test, so with environment "dev" a path like
					// config/dev/app.properties is loaded.
					String locationPath = location.getFile().getPath();
					if (locationPath.contains(envStr)) {
						is = location.getInputStream();
						// Files load into the same props in location order, so a later file's key
						// replaces an earlier one, and the values copied below may come from any
						// file loaded so far.
						this.propertiesPersister.load(props, is);
					    if (locationPath.contains("dcp")) {
					        ssoConfigurations.put("aad.graph.api.url", props.getProperty("aad.graph.api.url"));
					        ssoConfigurations.put("aad.graph.api.version", props.getProperty("aad.graph.api.version"));
					        ssoConfigurations.put("dealer.portal.authority", props.getProperty("dealer.portal.authority"));
	                        ssoConfigurations.put("dealer.portal.graphApi", props.getProperty("dealer.portal.graphApi"));
	                        ssoConfigurations.put("dealer.portal.graphApiEncode", props.getProperty("dealer.portal.graphApiEncode"));
	                        ssoConfigurations.put("aad.tenant", props.getProperty("aad.tenant"));
	                        ssoConfigurations.put("dealer.portal.userinfo.rest.url", props.getProperty("dealer.portal.userinfo.rest.url"));
	                        ssoConfigurations.put("dealer.portal.tenant", props.getProperty("dealer.portal.tenant"));
	                        ssoConfigurations.put("dealer.portal.clientId", props.getProperty("dealer.portal.clientId"));
	                        ssoConfigurations.put("dealer.portal.clientSecret", props.getProperty("dealer.portal.clientSecret"));
	                        ssoConfigurations.put("dealer.portal.universalout", props.getProperty("dealer.portal.universalout"));
	                        ssoConfigurations.put("dcp.publicKey", props.getProperty("dcp.publicKey"));
	                        ssoConfigurations.put("dcp.userinfo.rest.url", props.getProperty("dcp.userinfo.rest.url"));
	                        ssoConfigurations.put("dcp.primary.key", props.getProperty("dcp.primary.key"));
						}
					}
				} catch (IOException ex) {
					throw ex;
				} finally {
					if (is != null) {
						is.close();
					}
				}
			}
		}
	}
	
	/**
	 * Static, so every instance shares it and the last dcp file loaded decides its values.
	 */
	private static Map<String, String> ssoConfigurations = new HashMap<String, String>();
    
    /**
     * A key copied while missing from the properties returns null; a key never copied returns the
     * parameter name itself.
     */
    public static String getConfig(String parameter) {
        if (ssoConfigurations.containsKey(parameter)) {
        	return ssoConfigurations.get(parameter);
        } else {
        	return parameter;
        }
    }
}
