package com.telrivia.qw.store.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.DefaultMockMvcBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.util.StreamUtils;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.util.DynamicServerConfig;

/**
 * M1: a store user signs in to the mobile application through the Azure AD / DCP stand-in
 * (stubs/SignInStub.java, started here when it is not running) and sees the store list, through
 * mobile-web.xml's filters and DispatcherServlet configuration on the real root context.
 */
public class MobileSignInTest {

	static ContextLoader loader;
	static WebApplicationContext root;
	static XmlWebApplicationContext mvcContext;
	static MockMvc mvc;
	static Process stub;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("environment", "local");
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", "stubs/data/truststore.p12");
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		}
		Document web = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/webapp/WEB-INF/mobile-web.xml"));
		XPath xp = XPathFactory.newInstance().newXPath();
		MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM,
				xp.evaluate("/web-app/context-param[param-name='contextConfigLocation']/param-value", web).trim());
		loader = new ContextLoader();
		root = loader.initWebApplicationContext(servletContext);

		mvcContext = new XmlWebApplicationContext();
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
			builder.addFilter(filter, xp.evaluate("/web-app/filter-mapping[filter-name='" + name + "']/url-pattern", web).trim());
		}
		mvc = builder.build();

		int port = URI.create(DynamicServerConfig.getConfig("dealer.portal.authority")).getPort();
		if (!answers(port)) {
			stub = new ProcessBuilder("java", "-Dstubs.dir=stubs", "stubs/SignInStub.java")
					.redirectErrorStream(true).redirectOutput(new File("stubs/data/signin-stub.out")).start();
			for (int i = 0; i < 60 && stub.isAlive() && !answers(port); i++) {
				Thread.sleep(1000);
			}
			assertTrue("the sign-in stand-in did not start, see stubs/data/signin-stub.out", answers(port));
		}
	}

	@AfterClass
	public static void stop() {
		if (stub != null) {
			stub.destroy();
		}
		mvcContext.close();
		loader.closeWebApplicationContext(root.getServletContext());
	}

	static boolean answers(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void storeUserSignsInAndSeesTheStoreList() throws Exception {
		// the first user of the stand-in's data file, and the stores it gives that user
		String[] user = null;
		for (String line : Files.readAllLines(Paths.get("stubs/signin-users.txt"), StandardCharsets.UTF_8)) {
			if (user == null && !line.trim().isEmpty() && !line.startsWith("#")) {
				user = line.trim().split("\\s+", 2);
			}
		}
		List<String> stores = Arrays.asList(user[1].replaceAll("\\s", "").split(","));
		MockHttpSession session = new MockHttpSession();

		// not signed in: to the Azure AD sign-in page; consumer and login pages stay open
		String authorize = mvc.perform(get("/mvc/mobileIndex.do").servletPath("/mvc").session(session))
				.andExpect(status().isFound()).andReturn().getResponse().getRedirectedUrl();
		assertTrue(authorize, authorize.startsWith(DynamicServerConfig.getConfig("dealer.portal.authority")));
		mvc.perform(get("/mvc/mobileLogin.do").servletPath("/mvc")).andExpect(forwardedUrl("/WEB-INF/mobile/console/login.jsp"));

		// the stand-in signs the user in and answers with the form that the browser posts back
		String form;
		try (InputStream in = new URL(authorize + "&login_hint=" + URLEncoder.encode(user[0], "UTF-8")).openStream()) {
			form = StreamUtils.copyToString(in, StandardCharsets.UTF_8);
		}
		MockHttpServletRequestBuilder answer = post("/mvc/mobileIndex.do").servletPath("/mvc").session(session);
		Matcher field = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form);
		while (field.find()) {
			answer.param(field.group(1), field.group(2));
		}
		mvc.perform(answer).andExpect(redirectedUrl("http://localhost/mvc/mobileIndex.do"));

		// signed in: the store list of the user, the first store selected
		MvcResult index = mvc.perform(get("/mvc/mobileIndex.do").servletPath("/mvc").session(session))
				.andExpect(status().isOk())
				.andExpect(model().attribute("shopCodeList", stores))
				.andExpect(model().attribute("shopCodeTmp", stores.get(0)))
				.andExpect(forwardedUrl("/WEB-INF/mobile/console/index.jsp")).andReturn();
		assertTrue(new File("src/main/webapp/WEB-INF/mobile/console/index.jsp").isFile());
		assertEquals(user[0], AuthHelper.getUserName(index.getRequest()));
		assertEquals(stores, AuthHelper.getSessionUserEntityAll(index.getRequest()));
	}
}
