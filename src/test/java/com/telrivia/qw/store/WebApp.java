package com.telrivia.qw.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.http.Cookie;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.DefaultMockMvcBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.auth.pojo.UserStore;

/**
 * One web application as its descriptor joins it: the root context of its context-param, the
 * DispatcherServlet's context as a child, and every filter it declares, in MockMvc. Tests share
 * one instance per application ({@link #admin()}, {@link #mobile()}) for the whole test run.
 */
public class WebApp {

	private static WebApp admin, mobile;

	/** The admin application (web.xml), started once for all tests. */
	public static synchronized WebApp admin() throws Exception {
		if (admin == null) {
			admin = new WebApp("src/main/webapp/WEB-INF/web.xml");
			// the tests run each job themselves; the schedule would run them again at its own times
			admin.root.getBean(org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler.class).shutdown();
		}
		return admin;
	}

	/** The mobile application (mobile-web.xml), started once for all tests. */
	public static synchronized WebApp mobile() throws Exception {
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", "stubs/data/truststore.p12");
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		}
		if (mobile == null) {
			mobile = new WebApp("src/main/webapp/WEB-INF/mobile-web.xml");
		}
		return mobile;
	}

	public final WebApplicationContext root;
	public final MockMvc mvc;
	private final ContextLoader loader = new ContextLoader();
	private final XmlWebApplicationContext mvcContext = new XmlWebApplicationContext();

	public WebApp(String descriptor) throws Exception {
		System.setProperty("environment", "local");
		Document web = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(descriptor));
		XPath xp = XPathFactory.newInstance().newXPath();
		MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM,
				xp.evaluate("/web-app/context-param[param-name='contextConfigLocation']/param-value", web).trim());
		root = loader.initWebApplicationContext(servletContext);

		mvcContext.setParent(root);
		mvcContext.setServletContext(servletContext);
		mvcContext.setConfigLocation(xp.evaluate("/web-app/servlet/init-param[param-name='contextConfigLocation']/param-value", web).trim());
		mvcContext.refresh();
		DefaultMockMvcBuilder builder = MockMvcBuilders.webAppContextSetup(mvcContext);
		NodeList filters = (NodeList) xp.evaluate("/web-app/filter", web, XPathConstants.NODESET);
		for (int i = 0; i < filters.getLength(); i++) {
			Node f = filters.item(i);
			String name = xp.evaluate("filter-name", f).trim();
			MockFilterConfig config = new MockFilterConfig(servletContext, name);
			NodeList params = (NodeList) xp.evaluate("init-param", f, XPathConstants.NODESET);
			for (int j = 0; j < params.getLength(); j++) {
				config.addInitParameter(xp.evaluate("param-name", params.item(j)).trim(), xp.evaluate("param-value", params.item(j)).trim());
			}
			Filter filter = (Filter) Class.forName(xp.evaluate("filter-class", f).trim()).getDeclaredConstructor().newInstance();
			filter.init(config);
			NodeList patterns = (NodeList) xp.evaluate("/web-app/filter-mapping[filter-name='" + name + "']/url-pattern", web, XPathConstants.NODESET);
			String[] urlPatterns = new String[patterns.getLength()];
			for (int j = 0; j < urlPatterns.length; j++) {
				urlPatterns[j] = patterns.item(j).getTextContent().trim();
			}
			builder.addFilter(filter, urlPatterns);
		}
		mvc = builder.build();
	}

	/**
	 * Signs in to the admin console as an operator does: the login at /mvc/login.do, then its
	 * return_url's ticket at /mvc/index.do in the same session; the console's answer.
	 */
	public MvcResult console(String user, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		JSONObject answer = JSON.parseObject(mvc.perform(post("/mvc/login.do").servletPath("/mvc").session(session)
				.param("username", user).param("password", password)).andReturn().getResponse().getContentAsString());
		assertEquals(answer.toJSONString(), 1, answer.getIntValue("code"));
		Matcher link = Pattern.compile("(/mvc/index\\.do)\\?ST=(ST-\\w+)$").matcher(answer.getString("return_url"));
		assertTrue(answer.toJSONString(), link.find());
		return mvc.perform(get(link.group(1)).param("ST", link.group(2)).servletPath("/mvc").session(session)).andReturn();
	}

	/** The user cookie the console sets after {@link #console}. */
	public Cookie login(String user, String password) throws Exception {
		return console(user, password).getResponse().getCookie(UserStore.COOKIE_NAME);
	}
}
