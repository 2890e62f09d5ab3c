// Stands in for the two sign-in services of the mobile application, over HTTPS on this machine:
//  - Azure AD (the dealer-portal tenant; OpenID Connect with the v1 endpoints that adal4j uses):
//      GET  /common/discovery/instance                    instance discovery (adal4j validates the authority)
//      GET  /<tenant>/.well-known/openid-configuration    OpenID metadata
//      GET  /<tenant>/oauth2/authorize                    sign-in: a page to pick a user of signin-users.txt (or
//                                                         login_hint=<user>), then the form_post of code, id_token
//                                                         and state to redirect_uri
//      POST /<tenant>/oauth2/token                        code redemption (client id/secret of the settings):
//                                                         access token and id token (HS256, client secret)
//  - the DCP user-info service:
//      GET  /dcp/userinfo?loginName=<user>                with that user's bearer token and header
//                                                         Ocp-Apim-Subscription-Key = dcp.primary.key:
//                                                         {"loginName": ..., "organizations": "<store>,<store>,"}
// Users and their organisations (store codes) are in stubs/signin-users.txt, read again on each request.
// Port, tenant, client id/secret and key come from the settings file (-Dsignin.settings, by default
// src/main/resources/config/local/dcp.properties; the port is the one of dealer.portal.authority).
// The certificate is stubs/data/stubs.p12 (made by stubs/start.sh; clients trust stubs/data/truststore.p12).
// Run: java -Dstubs.dir=stubs stubs/SignInStub.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Keeps issued codes and access tokens only in this process's memory, so restarting it voids every
 * sign-in in progress. Unlike Azure AD, it asks for no password: any user listed in the users file
 * is signed in on selection. It also signs id tokens with the shared client secret instead of
 * RS256 keys that clients fetch, and hands out random opaque access tokens instead of signed JWTs,
 * which only this process's userInfo can resolve.
 */
public class SignInStub {
	static final String JSON = "application/json; charset=UTF-8", HTML = "text/html; charset=UTF-8";
	static final SecureRandom RANDOM = new SecureRandom();

	static Path dir, usersFile;
	static Properties settings = new Properties();
	static String base, tenant;

	record Grant(String user, String clientId, String redirectUri, String nonce, long expires) {}
	record Reply(int status, String type, String body) {}

	static final Map<String, Grant> codes = new ConcurrentHashMap<>();      // authorization code -> grant (used once)
	static final Map<String, String> accessTokens = new ConcurrentHashMap<>(); // access token -> user

	public static void main(String[] args) throws Exception {
		dir = Paths.get(System.getProperty("stubs.dir", ".")).toAbsolutePath().normalize();
		usersFile = dir.resolve("signin-users.txt");
		Path settingsFile = Paths.get(System.getProperty("signin.settings",
				dir.resolve("../src/main/resources/config/local/dcp.properties").toString())).normalize();
		try (InputStream in = Files.newInputStream(settingsFile)) {
			settings.load(in);
		}
		URI authority = URI.create(setting("dealer.portal.authority"));
		base = "https://" + authority.getAuthority();
		tenant = setting("dealer.portal.tenant");
		Path keyStore = dir.resolve("data/stubs.p12");
		if (!Files.exists(keyStore)) {
			System.err.println("SignInStub: " + keyStore + " is missing; run stubs/start.sh first (it makes the certificate)");
			System.exit(1);
		}
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", authority.getPort() < 0 ? 443 : authority.getPort()), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
		https.createContext("/", SignInStub::handle);
		https.setExecutor(Executors.newFixedThreadPool(4));
		https.start();
		System.out.println("SignInStub listening on " + base + "; settings " + settingsFile + ", users " + usersFile);
	}

	static String setting(String key) {
		String value = settings.getProperty(key);
		if (value == null) {
			throw new IllegalStateException("setting " + key + " is missing");
		}
		return value.trim();
	}

	static SSLContext sslContext(Path keyStore) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keyStore)) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	static void handle(HttpExchange ex) {
		Reply r;
		try {
			r = route(ex);
		} catch (Exception e) {
			e.printStackTrace();
			r = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e));
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + r.status());
		try (OutputStream out = ex.getResponseBody()) {
			byte[] b = r.body().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", r.type());
			ex.getResponseHeaders().set("Cache-Control", "no-store");
			if (ex.getRequestHeaders().getFirst("client-request-id") != null) {
				ex.getResponseHeaders().set("client-request-id", ex.getRequestHeaders().getFirst("client-request-id"));
			}
			ex.sendResponseHeaders(r.status(), b.length == 0 ? -1 : b.length);
			out.write(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Reply route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		if (path.equals("/common/discovery/instance")) {
			if (!(base + "/" + tenant + "/oauth2/authorize").equals(q.get("authorization_endpoint"))) {
				return error(400, "invalid_instance", "unknown authorization endpoint " + q.get("authorization_endpoint"));
			}
			return json(200, Map.of("tenant_discovery_endpoint", base + "/" + tenant + "/.well-known/openid-configuration"));
		}
		if (path.equals("/" + tenant + "/.well-known/openid-configuration")) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("issuer", issuer());
			m.put("authorization_endpoint", base + "/" + tenant + "/oauth2/authorize");
			m.put("token_endpoint", base + "/" + tenant + "/oauth2/token");
			m.put("response_types_supported", new String[] {"code id_token"});
			m.put("response_modes_supported", new String[] {"form_post"});
			m.put("subject_types_supported", new String[] {"public"});
			m.put("id_token_signing_alg_values_supported", new String[] {"HS256"});
			m.put("scopes_supported", new String[] {"openid"});
			return json(200, m);
		}
		if (path.equals("/" + tenant + "/oauth2/authorize")) {
			return authorize(q);
		}
		if (path.equals("/" + tenant + "/oauth2/token") && ex.getRequestMethod().equals("POST")) {
			return token(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		if (path.equals("/dcp/userinfo")) {
			return userInfo(q, ex.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key"), ex.getRequestHeaders().getFirst("Authorization"));
		}
		return new Reply(404, "text/plain; charset=UTF-8", "not found: " + path);
	}

	/** Signs a user in: the sign-in page, or, with a known login_hint, the form_post back to the application. */
	static Reply authorize(Map<String, String> q) throws Exception {
		String redirectUri = q.get("redirect_uri");
		if (!setting("dealer.portal.clientId").equals(q.get("client_id")) || redirectUri == null
				|| !String.valueOf(q.get("response_type")).contains("code")) {
			return new Reply(400, HTML, page("Sign-in request refused", "<p>unknown client_id, no redirect_uri or no code in response_type</p>"));
		}
		Map<String, String> users = users();
		String user = q.get("login_hint");
		// A known login_hint signs that user in straight away, with no credentials at all, whereas
		// Azure AD treats the hint only as a prefill for its own sign-in.
		if (user == null || !users.containsKey(user)) {
			StringBuilder b = new StringBuilder();
			if (user != null) {
				b.append("<p>Unknown user: ").append(esc(user)).append("</p>");
			}
			b.append("<form method=\"get\">");
			for (Map.Entry<String, String> p : q.entrySet()) {
				if (!p.getKey().equals("login_hint")) {
					b.append(hidden(p.getKey(), p.getValue()));
				}
			}
			b.append("<p>User: <select name=\"login_hint\">");
			for (String name : users.keySet()) {
				b.append("<option>").append(esc(name)).append("</option>");
			}
			b.append("</select> <button type=\"submit\">Sign in</button></p></form>");
			return new Reply(200, HTML, page("Sign in (dealer portal stand-in)", b.toString()));
		}
		String code = random();
		codes.put(code, new Grant(user, q.get("client_id"), redirectUri, q.get("nonce"), System.currentTimeMillis() + 300_000));
		StringBuilder b = new StringBuilder("<form method=\"post\" action=\"").append(esc(redirectUri)).append("\">");
		// An id_token goes into the form whenever response_type merely contains "code". Azure AD
		// returns one only when response_type asks for id_token.
		b.append(hidden("code", code)).append(hidden("id_token", idToken(user, q.get("nonce"))));
		if (q.get("state") != null) {
			b.append(hidden("state", q.get("state")));
		}
		b.append(hidden("session_state", random())).append("<button type=\"submit\">Continue</button></form>");
		return new Reply(200, HTML, "<html><body onload=\"document.forms[0].submit()\">" + b + "</body></html>");
	}

	/** Redeems an authorization code once, for the client it was issued to and with the same redirect_uri. */
	static Reply token(Map<String, String> f) throws Exception {
		if (!"authorization_code".equals(f.get("grant_type"))) {
			return error(400, "unsupported_grant_type", "only authorization_code");
		}
		if (!setting("dealer.portal.clientId").equals(f.get("client_id")) || !setting("dealer.portal.clientSecret").equals(f.get("client_secret"))) {
			return error(401, "invalid_client", "wrong client id or secret");
		}
		Grant g = f.get("code") == null ? null : codes.remove(f.get("code"));
		if (g == null || g.expires() < System.currentTimeMillis() || !g.clientId().equals(f.get("client_id"))
				|| !g.redirectUri().equals(f.get("redirect_uri"))) {
			return error(400, "invalid_grant", "unknown, used or expired code, or another redirect_uri");
		}
		String accessToken = random();
		// Entries here are never removed or checked for age, so an access token stays valid for
		// userInfo past the reported expires_in of 3600 seconds. A real service rejects it once
		// expired.
		accessTokens.put(accessToken, g.user());
		long now = System.currentTimeMillis() / 1000;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("token_type", "Bearer");
		m.put("scope", "openid");
		m.put("expires_in", 3600);
		m.put("expires_on", now + 3600);
		// The response has no refresh_token, unlike Azure AD v1 code redemption, so a client
		// cannot renew the sign-in and must authorize again.
		m.put("access_token", accessToken);
		m.put("id_token", idToken(g.user(), g.nonce()));
		if (f.get("resource") != null) {
			m.put("resource", f.get("resource"));
		}
		return json(200, m);
	}

	/** The DCP user-info service: the organisations of the user the bearer token was issued to. */
	static Reply userInfo(Map<String, String> q, String key, String authorization) throws Exception {
		if (!setting("dcp.primary.key").equals(key)) {
			return json(401, Map.of("statusCode", 401, "message", "Access denied due to invalid subscription key."));
		}
		String user = authorization == null || !authorization.startsWith("Bearer ") ? null : accessTokens.get(authorization.substring(7));
		if (user == null) {
			return json(401, Map.of("statusCode", 401, "message", "Unauthorized. Access token is missing or invalid."));
		}
		String loginName = q.get("loginName");
		if (!user.equals(loginName)) {
			return json(403, Map.of("statusCode", 403, "message", "The token was not issued to " + loginName));
		}
		String stores = users().get(loginName);
		if (stores == null) {
			return json(404, Map.of("statusCode", 404, "message", "No user " + loginName));
		}
		StringBuilder organizations = new StringBuilder();
		for (String store : stores.split(",")) {
			if (!store.isBlank()) {
				organizations.append(store.trim()).append(',');
			}
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("loginName", loginName);
		m.put("organizations", organizations.toString());
		return json(200, m);
	}

	/** signin-users.txt: "<login name> <store>,<store>" a line; # starts a comment. */
	static Map<String, String> users() throws Exception {
		Map<String, String> users = new LinkedHashMap<>();
		for (String line : Files.readAllLines(usersFile, StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\s+", 2);
			users.put(parts[0], parts.length > 1 ? parts[1].replaceAll("\\s", "") : "");
		}
		return users;
	}

	static String issuer() {
		return base + "/" + tenant + "/";
	}

	/** An id token as Azure AD v1 issues it (upn, unique_name, oid, tid), signed HS256 with the client secret. */
	static String idToken(String user, String nonce) throws Exception {
		long now = System.currentTimeMillis() / 1000;
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("aud", setting("dealer.portal.clientId"));
		c.put("iss", issuer());
		c.put("iat", now);
		c.put("nbf", now);
		c.put("exp", now + 3600);
		c.put("sub", user);
		c.put("oid", user);
		c.put("upn", user);
		c.put("unique_name", user);
		c.put("name", user);
		c.put("tid", tenant);
		if (nonce != null) {
			c.put("nonce", nonce);
		}
		Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
		String signed = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64.encodeToString(toJson(c).getBytes(StandardCharsets.UTF_8));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(setting("dealer.portal.clientSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
	}

	static String random() {
		byte[] b = new byte[24];
		RANDOM.nextBytes(b);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
	}

	static Map<String, String> form(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null || raw.isEmpty()) {
			return m;
		}
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
			m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static Reply error(int status, String code, String description) {
		return json(status, Map.of("error", code, "error_description", description));
	}

	static Reply json(int status, Map<String, ?> m) {
		return new Reply(status, JSON, toJson(m));
	}

	static String toJson(Object o) {
		if (o instanceof Map<?, ?> m) {
			StringBuilder b = new StringBuilder("{");
			for (Map.Entry<?, ?> e : m.entrySet()) {
				b.append(b.length() > 1 ? "," : "").append(toJson(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
			}
			return b.append('}').toString();
		}
		if (o instanceof String[] a) {
			StringBuilder b = new StringBuilder("[");
			for (String s : a) {
				b.append(b.length() > 1 ? "," : "").append(toJson(s));
			}
			return b.append(']').toString();
		}
		if (o instanceof Number || o instanceof Boolean) {
			return String.valueOf(o);
		}
		StringBuilder b = new StringBuilder("\"");
		for (char ch : String.valueOf(o).toCharArray()) {
			if (ch == '"' || ch == '\\') {
				b.append('\\').append(ch);
			} else if (ch < 0x20) {
				b.append(String.format("\\u%04x", (int) ch));
			} else {
				b.append(ch);
			}
		}
		return b.append('"').toString();
	}

	static String hidden(String name, String value) {
		return "<input type=\"hidden\" name=\"" + esc(name) + "\" value=\"" + esc(value) + "\"/>";
	}

	static String page(String title, String body) {
		return "<html><head><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
