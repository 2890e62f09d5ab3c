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


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.StreamUtils;

import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.util.DynamicServerConfig;

/**
 * A store user signs in to the mobile application through the Azure AD / DCP stand-in
 * (stubs/SignInStub.java, started here when it is not running) and sees the store list, through
 * mobile-web.xml's filters and DispatcherServlet configuration on the real root context.
 */
public class MobileSignInTest {

	static WebApp app;
	static MockMvc mvc;
	static Process stub;

	@BeforeClass
	public static void start() throws Exception {
		app = WebApp.mobile();
		mvc = app.mvc;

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
