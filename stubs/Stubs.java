// Stands in for the outside systems the project calls over HTTP, so that a local run talks only to
// this machine:
//  - the OMS order gateway ("Michelin" API; form POST v / sign / message): SMS, store confirm,
//    service-order status, MARS ("MS") status, JD service-order status, sales-order shipping
//    status, JD install-code check, refund status, dealer insert, product pull, dealer pull;
//  - the ESB: TAP reservation and cancel, and the RGS dealer address lookup;
//  - MARS (the Dynamics NAV codeunit EShop2MARS, SOAP 1.1 Approve);
//  - the short-link service (Sina short_url/shorten.json form) and the VIN check;
//  - the WeChat mini-program API (api.weixin.qq.com over HTTPS: token, jsapi ticket, jscode2session).
// It answers from stubs/stub-data.json (dealers, products, shipped orders, install codes, WeChat
// users, VIN makers; re-read when edited) and from what it received since it started. It appends
// every call to stubs/data/received.log, one JSON object a line. Gateway method names, account
// names and passwords come from the project's settings file (app.properties).
// Run by stubs/start.sh: java -Dstubs.dir=stubs stubs/Stubs.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.Year;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A local HTTP server, plus an HTTPS server on a second port, answers fake versions of outside
 * services. handle runs each request under one class-wide lock: it first reloads the settings and
 * data file if either changed, then has route pick a handler by path. Order-gateway addresses are
 * rebuilt from the settings' url and method values on every request. The maps of received state
 * are shared across calls, so order matters: MARS Approve fails unless marsStatus or tapReserve
 * saw the order first, and refund fails once an install code was checked or a JD status arrived.
 * Handlers log their outcomes through rec, and short links are read back from that log at start.
 */
public class Stubs {
	/** Settings keys whose values name the gateway methods; each is appended to the url setting. */
	static final String[] METHOD_KEYS = {"methodMsg", "methodOrderRetailStoreConfirm", "methodServiceOrder",
			"methodMichelinServiceOrder", "methodMichelinServiceOrderStatus", "methodSalesOrder",
			"methodMichelinJDInstallCar", "methodMichelinServiceOrderRefundStatus",
			"methodMichelinOrderDealerInsert", "method", "methodStore"};
	static final String JSON = "application/json; charset=UTF-8", XML = "text/xml; charset=UTF-8";
	static final SecureRandom RANDOM = new SecureRandom();

	static Path dir, settingsFile, dataFile, recordFile;
	static Properties settings = new Properties();
	static Map<String, Object> data = new HashMap<>();
	static long settingsTime = -2, dataTime = -2;

	// What was received since start.
	static Map<String, Integer> orderStatus = new HashMap<>();          // delivery order no -> highest status
	static Map<String, String> jdStatus = new HashMap<>();              // OMS order sn -> status sent for JD
	static Map<String, Map<String, Object>> marsOrders = new HashMap<>(); // fromNo -> dealerCode, status, source, approved
	static Map<String, Set<String>> usedCodes = new HashMap<>();        // tradeId -> install codes checked
	static Map<String, String> shortLinks = new HashMap<>();            // code -> long url
	static Map<String, Long> wxTokens = new HashMap<>();                // access token -> expiry (ms)
	static Set<String> wxUsedCodes = new HashSet<>();

	record Reply(int status, String type, String body, String header, String value) {
		Reply(int status, String type, String body) {
			this(status, type, body, null, null);
		}
	}

	public static void main(String[] args) throws Exception {
		dir = Paths.get(System.getProperty("stubs.dir", ".")).toAbsolutePath().normalize();
		settingsFile = Paths.get(System.getProperty("stubs.settings",
				dir.resolve("../src/main/resources/config/local/app.properties").toString())).normalize();
		dataFile = dir.resolve("stub-data.json");
		recordFile = dir.resolve("data/received.log");
		Files.createDirectories(recordFile.getParent());
		replayShortLinks();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubs.port", 18080)), 50);
		http.createContext("/", Stubs::handle);
		http.setExecutor(Executors.newFixedThreadPool(8));
		http.start();
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubs.wxPort", 443)), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", Stubs::handle);
		https.setExecutor(Executors.newFixedThreadPool(4));
		https.start();
		System.out.println("stubs listening; settings " + settingsFile + ", data " + dataFile + ", record " + recordFile);
	}

	static SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(dir.resolve("data/stubs.p12"))) {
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
			synchronized (Stubs.class) {
				reload();
				r = route(ex);
			}
		} catch (Exception e) {
			e.printStackTrace();
			r = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e));
		}
		try (OutputStream out = ex.getResponseBody()) {
			byte[] b = r.body().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", r.type());
			if (r.header() != null) {
				ex.getResponseHeaders().set(r.header(), r.value());
			}
			ex.sendResponseHeaders(r.status(), b.length == 0 ? -1 : b.length);
			out.write(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Re-reads the settings and the data file when they changed on disk. */
	@SuppressWarnings("unchecked")
	static void reload() throws Exception {
		long t = Files.exists(settingsFile) ? Files.getLastModifiedTime(settingsFile).toMillis() : -1;
		if (t != settingsTime) {
			Properties p = new Properties();
			if (t >= 0) {
				try (InputStream in = Files.newInputStream(settingsFile)) {
					p.load(in);
				}
			}
			settings = p;
			settingsTime = t;
		}
		t = Files.getLastModifiedTime(dataFile).toMillis();
		if (t != dataTime) {
			data = (Map<String, Object>) parse(Files.readString(dataFile));
			dataTime = t;
		}
	}

	static Reply route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
		byte[] body = ex.getRequestBody().readAllBytes();
		Map<String, String> params = form(query);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.contains("x-www-form-urlencoded")) {
			params.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		String method = gatewayMethod(path, query);
		if (method != null) {
			return new Reply(200, JSON, toJson(gateway(method, params)));
		}
		String text = new String(body, StandardCharsets.UTF_8);
		switch (path) {
		case "/esb/rgs":
		case "/esb/tap/reserve":
		case "/esb/tap/cancel":
			return esb(path, ex, text);
		case "/short_url/shorten.json":
			return shorten(ex, params);
		case "/vin/check":
			return vin(params);
		case "/cgi-bin/token":
		case "/cgi-bin/ticket/getticket":
		case "/sns/jscode2session":
			return new Reply(200, JSON, toJson(weixin(path, params)));
		default:
		}
		if (path.startsWith("/mars/")) {
			return mars(ex, path.substring(6), text);
		}
		if (path.startsWith("/s/") && shortLinks.containsKey(path.substring(3))) {
			String url = shortLinks.get(path.substring(3));
			rec("shortlink", "follow", "code", path.substring(3), "url_long", url, "ok", true);
			return new Reply(302, "text/plain", "", "Location", url);
		}
		return new Reply(404, "text/plain", "no stub at " + path);
	}

	// ---------------------------------------------------------------- order gateway

	/** The settings key whose url + method value is the requested address, or null. */
	static String gatewayMethod(String path, String query) {
		String req = query == null ? path : path + "?" + query;
		for (String key : METHOD_KEYS) {
			String t = (settings.getProperty("url", "127.0.0.1:18080/gateway/") + settings.getProperty(key, key))
					.replaceFirst("^[a-zA-Z]+://", "");
			t = t.indexOf('/') < 0 ? "/" : t.substring(t.indexOf('/'));
			if (req.equals(t) || path.equals(t) || req.startsWith(t + "&")) {
				return key;
			}
		}
		return null;
	}

	static Map<String, Object> gateway(String key, Map<String, String> params) {
		String message = params.get("message");
		Object msg;
		try {
			if (params.get("v") == null || message == null || message.isBlank()) {
				throw new IllegalArgumentException("v and message are required");
			}
			msg = parse(message);
		} catch (Exception e) {
			rec("gateway", key, "ok", false, "error", String.valueOf(e.getMessage()), "message", message);
			return answer(false, "bad request: " + e.getMessage(), null);
		}
		switch (key) {
		case "methodMsg":
			return sms(msg);
		case "methodOrderRetailStoreConfirm":
			return storeConfirm(msg);
		case "methodServiceOrder":
			return serviceOrderStatus(msg);
		case "methodMichelinServiceOrderStatus":
			return jdServiceOrderStatus(msg);
		case "methodMichelinServiceOrder":
			return marsStatus(msg);
		case "methodSalesOrder":
			return salesOrder(msg);
		case "methodMichelinJDInstallCar":
			return installCode(msg);
		case "methodMichelinServiceOrderRefundStatus":
			return refund(msg);
		case "methodMichelinOrderDealerInsert":
			return dealerInsert(msg);
		case "method":
			return pull("products", "product", msg, "modifiedStarttime", "modifiedEndtime");
		default:
			return pull("dealers", "dealer", msg, "modifiedStartTime", "modifiedEndTime");
		}
	}

	static Map<String, Object> answer(boolean ok, String error, Object message) {
		return map("result", ok, "exceptionMsg", error, "message", message);
	}

	static Map<String, Object> sms(Object msg) {
		List<Object> mobiles = new ArrayList<>(), bodies = list(get(msg, "messageBody"));
		for (Object m : list(get(msg, "mobile"))) {
			mobiles.add(plainMobile(String.valueOf(m)));
		}
		String err = mobiles.isEmpty() ? "mobile is empty" : bodies.isEmpty() ? "messageBody is empty"
				: bodies.size() != 1 && bodies.size() != mobiles.size() ? "messageBody count does not match mobile count" : null;
		for (int i = 0; err == null && i < mobiles.size(); i++) {
			if (!String.valueOf(mobiles.get(i)).matches("1\\d{10}")) {
				err = "invalid mobile " + mobiles.get(i);
			} else if (str(bodies.get(bodies.size() == 1 ? 0 : i)).isEmpty()) {
				err = "empty messageBody for " + mobiles.get(i);
			}
		}
		if (err != null) {
			rec("gateway", "sms", "ok", false, "error", err, "message", msg);
			return answer(false, err, null);
		}
		for (int i = 0; i < mobiles.size(); i++) {
			rec("gateway", "sms", "ok", true, "mobile", mobiles.get(i), "text", bodies.get(bodies.size() == 1 ? 0 : i),
					"storeCode", get(msg, "storeCode"), "smsTemplateType", get(msg, "smsTemplateType"));
		}
		return answer(true, null, null);
	}

	/**
	 * The callers send numbers as stored: plain, or DES-encoded with the shared key (setting desKey;
	 * DES/ECB/PKCS5Padding, upper-case hex); the gateway decodes the latter before delivering.
	 */
	static String plainMobile(String mobile) {
		if (!mobile.matches("[0-9A-F]{16,}") || mobile.length() % 16 != 0) {
			return mobile;
		}
		try {
			javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(
					new javax.crypto.spec.DESKeySpec(settings.getProperty("desKey", "").getBytes(StandardCharsets.UTF_8))));
			return new String(c.doFinal(java.util.HexFormat.of().parseHex(mobile)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return mobile;
		}
	}

	static Map<String, Object> storeConfirm(Object msg) {
		List<Object> orders = list(msg);
		String err = orders.isEmpty() ? "no order" : null;
		for (Object o : orders) {
			if (err == null && (str(get(o, "orderNo")).isEmpty() || str(get(o, "fromNo")).isEmpty())) {
				err = "orderNo and fromNo are required";
			} else if (err == null && dealer(str(get(o, "dealerCode"))) == null) {
				err = "unknown dealer " + str(get(o, "dealerCode"));
			}
		}
		for (Object o : orders) {
			rec("gateway", "storeConfirm", "ok", err == null, "error", err, "orderNo", get(o, "orderNo"),
					"fromNo", get(o, "fromNo"), "dealerCode", get(o, "dealerCode"), "order", o);
		}
		return answer(err == null, err, null);
	}

	/** michelinOrderStatus 2 (received) or 3 (installed); a status never goes back. */
	static Map<String, Object> serviceOrderStatus(Object msg) {
		List<Object> list = list(msg);
		String err = list.isEmpty() ? "no order" : null;
		for (Object o : list) {
			String no = str(get(o, "orderNo")), st = str(get(o, "michelinOrderStatus"));
			if (err == null && (no.isEmpty() || !st.matches("[23]"))) {
				err = "orderNo and michelinOrderStatus 2 or 3 are required";
			} else if (err == null && orderStatus.getOrDefault(no, 0) > Integer.parseInt(st)) {
				err = "order " + no + " already has status " + orderStatus.get(no);
			}
		}
		for (Object o : list) {
			if (err == null) {
				orderStatus.merge(str(get(o, "orderNo")), Integer.parseInt(str(get(o, "michelinOrderStatus"))), Math::max);
			}
			rec("gateway", "serviceOrderStatus", "ok", err == null, "error", err, "orderNo", get(o, "orderNo"),
					"status", get(o, "michelinOrderStatus"));
		}
		return answer(err == null, err, null);
	}

	static Map<String, Object> jdServiceOrderStatus(Object msg) {
		List<Object> list = list(msg);
		String err = list.isEmpty() ? "no order" : null;
		for (Object o : list) {
			if (err == null && (str(get(o, "orderNo")).isEmpty() || str(get(o, "status")).isEmpty())) {
				err = "orderNo and status are required";
			}
		}
		for (Object o : list) {
			if (err == null) {
				jdStatus.put(str(get(o, "orderNo")), str(get(o, "status")));
			}
			rec("gateway", "jdServiceOrderStatus", "ok", err == null, "error", err, "orderNo", get(o, "orderNo"),
					"status", get(o, "status"));
		}
		return answer(err == null, err, null);
	}

	/** A service order pushed to MARS ("MS"): status received or reserved. */
	static Map<String, Object> marsStatus(Object msg) {
		String no = str(get(msg, "fromNo")), st = str(get(msg, "status")), dealer = str(get(msg, "dealerCode"));
		String err = no.isEmpty() ? "fromNo is required" : !st.matches("received|reserved") ? "status must be received or reserved"
				: dealer(dealer) == null ? "unknown dealer " + dealer : null;
		if (err == null) {
			Map<String, Object> old = marsOrders.get(no);
			marsOrders.put(no, map("dealerCode", dealer, "status", st, "source", "MS", "approved", old != null && old.get("approved") == Boolean.TRUE));
		}
		rec("gateway", "marsStatus", "ok", err == null, "error", err, "fromNo", no, "status", st, "dealerCode", dealer, "order", msg);
		return answer(err == null, err, null);
	}

	/** Shipping state of each OMS order from the data file; an order not listed there has not shipped. */
	static Map<String, Object> salesOrder(Object msg) {
		List<Object> out = new ArrayList<>();
		for (Object sn : list(msg)) {
			Map<String, Object> shipped = find("shippedOrders", "TradeId", str(sn));
			out.add(shipped != null ? shipped : map("TradeId", str(sn), "Status", "WAIT_SELLER_SEND_GOODS", "StatusName", "等待发货"));
		}
		rec("gateway", "salesOrder", "ok", true, "tradeIds", msg, "answer", out);
		return answer(true, null, out);
	}

	/** A JD install (verification) code: it must belong to the trade and not be checked before. */
	static Map<String, Object> installCode(Object msg) {
		String trade = str(get(msg, "tradeId")), code = str(get(msg, "verCode"));
		Map<String, Object> entry = find("installCodes", "tradeId", trade);
		List<Object> codes = entry == null ? List.of() : list(entry.get("codes"));
		Set<String> used = usedCodes.computeIfAbsent(trade, k -> new HashSet<>());
		String err = entry == null ? "unknown tradeId " + trade : !codes.contains(code) ? "code " + code + " does not belong to " + trade
				: used.contains(code) ? "code " + code + " was already checked" : null;
		Map<String, Object> amounts = null;
		if (err == null) {
			used.add(code);
			amounts = map("avalibleAmt", codes.size() - used.size(), "verCodeAmt", codes.size());
		}
		rec("gateway", "installCode", "ok", err == null, "error", err, "tradeId", trade, "verCode", code,
				"workerName", get(msg, "workerName"), "workerMobile", get(msg, "workerMobile"), "answer", amounts);
		return answer(err == null, err, amounts);
	}

	/** A return request: refused once the order's install codes were checked or JD was told it is done. */
	static Map<String, Object> refund(Object msg) {
		String no = str(get(msg, "orderNo"));
		String err = no.isEmpty() ? "orderNo is required"
				: !usedCodes.getOrDefault(no, Set.of()).isEmpty() || jdStatus.containsKey(no) ? "order " + no + " is already installed" : null;
		rec("gateway", "refund", "ok", err == null, "error", err, "orderNo", no);
		return answer(err == null, err, null);
	}

	static Map<String, Object> dealerInsert(Object msg) {
		Object o = msg instanceof List<?> l && !l.isEmpty() ? l.get(0) : msg;
		String no = first(o, "orderNo", "fromNo", "omsOrderSn", "tradeId", "sn");
		String dealer = first(o, "dealerCode", "dealerId", "storeCode", "shopCode");
		String err = no.isEmpty() ? "order number is required" : dealer(dealer) == null ? "unknown dealer " + dealer : null;
		rec("gateway", "dealerInsert", "ok", err == null, "error", err, "orderNo", no, "dealerCode", dealer, "message", msg);
		return answer(err == null, err, null);
	}

	/** Products or dealers modified in [start, end] (yyyy-MM-dd HH:mm:ss), one page of them. */
	static Map<String, Object> pull(String listKey, String call, Object msg, String startKey, String endKey) {
		String from = str(get(msg, startKey)), to = str(get(msg, endKey));
		int num = Math.max(1, num(get(msg, "pagenum"), 1)), size = Math.max(1, num(get(msg, "pagesize"), 500));
		List<Map<String, Object>> hits = new ArrayList<>();
		for (Object o : list(data.get(listKey))) {
			String mod = str(get(o, "modified"));
			if ((from.isEmpty() || mod.compareTo(from) >= 0) && (to.isEmpty() || mod.compareTo(to) <= 0)) {
				Map<String, Object> copy = new LinkedHashMap<>(asMap(o));
				copy.remove("modified");
				hits.add(copy);
			}
		}
		List<Map<String, Object>> page = hits.subList(Math.min(hits.size(), (num - 1) * size), Math.min(hits.size(), num * size));
		rec("gateway", call + "Pull", "ok", true, "request", msg, "recordCount", hits.size(), "returned", page.size());
		return answer(true, null, map("Data", page, "RecordCount", hits.size(), "PageCount", (hits.size() + size - 1) / size,
				"PageNum", num, "PageSize", size));
	}

	// ---------------------------------------------------------------- ESB and MARS

	static Reply esb(String path, HttpExchange ex, String body) {
		boolean rgs = path.equals("/esb/rgs");
		String call = rgs ? "dealerAddress" : path.endsWith("reserve") ? "tapReserve" : "tapCancel";
		if (!authorized(ex, rgs ? "esbUserName" : "tapEsbUserName", rgs ? "esbPassword" : "tapEsbPassword")) {
			rec("esb", call, "ok", false, "error", "unauthorized");
			return new Reply(401, JSON, esbAnswer("401", "unauthorized", null), "WWW-Authenticate", "Basic realm=\"ESB\"");
		}
		Object req;
		try {
			req = parse(body);
		} catch (Exception e) {
			rec("esb", call, "ok", false, "error", "not JSON", "body", body);
			return new Reply(200, JSON, esbAnswer("003", "request is not JSON", null));
		}
		String err = null, url = null;
		if (rgs) {
			String id = str(get(req, "dealerId"));
			Map<String, Object> d = dealer(id);
			if (d == null) {
				err = "unknown dealer " + id;
			} else {
				String hq = "True".equalsIgnoreCase(str(d.get("IsHQ"))) || str(d.get("HQID")).isEmpty() ? id : str(d.get("HQID"));
				String host = ex.getRequestHeaders().getFirst("Host");
				url = (ex instanceof HttpsExchange ? "https://" : "http://") + (host == null ? "127.0.0.1:18080" : host) + "/mars/" + hq;
			}
			rec("esb", call, "ok", err == null, "error", err, "dealerId", id, "RGSUrl", url);
			return new Reply(200, JSON, esbAnswer(err == null ? "001" : "002", err == null ? "success" : err, url));
		}
		String no = str(get(req, "fromNo")), dealer = str(get(req, "dealerCode"));
		Map<String, Object> order = marsOrders.get(no);
		if (call.equals("tapReserve")) {
			err = no.isEmpty() ? "fromNo is required" : dealer(dealer) == null ? "unknown dealer " + dealer
					: !"reserved".equals(str(get(req, "status"))) ? "status must be reserved"
					: list(get(req, "lines")).isEmpty() ? "lines are required"
					: order != null && order.get("approved") == Boolean.TRUE ? "order " + no + " is already approved" : null;
			if (err == null) {
				marsOrders.put(no, map("dealerCode", dealer, "status", "reserved", "source", "TAP", "approved", false));
			}
		} else {
			err = order == null || !"TAP".equals(order.get("source")) ? "no reservation " + no
					: "canceled".equals(order.get("status")) ? "reservation " + no + " is already canceled"
					: order.get("approved") == Boolean.TRUE ? "order " + no + " is already approved"
					: !dealer.equals(order.get("dealerCode")) ? "reservation " + no + " belongs to dealer " + order.get("dealerCode") : null;
			if (err == null) {
				order.put("status", "canceled");
			}
		}
		rec("esb", call, "ok", err == null, "error", err, "fromNo", no, "dealerCode", dealer, "request", req);
		return new Reply(200, JSON, esbAnswer(err == null ? "001" : "002", err == null ? "success" : err, null));
	}

	static String esbAnswer(String code, String message, String rgsUrl) {
		Map<String, Object> r = map("code", code, "message", message);
		if (rgsUrl != null) {
			r.put("RGSUrl", rgsUrl);
		}
		return toJson(map("response", r));
	}

	/** SOAP Approve on the MARS endpoint of one dealer (HQ): the order must have reached MARS first. */
	static Reply mars(HttpExchange ex, String endpointDealer, String body) {
		if (!authorized(ex, "marsUserName", "marsPassword")) {
			rec("mars", "approve", "ok", false, "error", "unauthorized", "endpoint", endpointDealer);
			return new Reply(401, "text/plain", "unauthorized", "WWW-Authenticate", "Basic realm=\"MARS\"");
		}
		String no = "", err;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
			NodeList bodies = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body");
			Element op = bodies.getLength() == 0 ? null : firstElement(bodies.item(0));
			NodeList req = doc.getElementsByTagNameNS("*", "eShopRequest");
			if (op == null || !"Approve".equals(op.getLocalName())) {
				err = "operation " + (op == null ? "(none)" : op.getLocalName()) + " is not served; only Approve";
			} else if (req.getLength() == 0) {
				err = "eShopRequest is required";
			} else {
				no = str(get(parse(req.item(0).getTextContent().trim()), "OMSOrderNo"));
				Map<String, Object> order = marsOrders.get(no), d = order == null ? null : dealer(str(order.get("dealerCode")));
				String hq = d == null ? "" : "True".equalsIgnoreCase(str(d.get("IsHQ"))) || str(d.get("HQID")).isEmpty()
						? str(d.get("DealerID")) : str(d.get("HQID"));
				err = no.isEmpty() ? "OMSOrderNo is required" : order == null ? "order " + no + " was never sent to MARS"
						: "canceled".equals(order.get("status")) ? "order " + no + " is canceled"
						: order.get("approved") == Boolean.TRUE ? "order " + no + " is already approved"
						: !endpointDealer.equals(str(order.get("dealerCode"))) && !endpointDealer.equals(hq)
						? "order " + no + " belongs to dealer " + order.get("dealerCode") : null;
				if (err == null) {
					order.put("approved", true);
				}
			}
		} catch (Exception e) {
			err = "bad request: " + e.getMessage();
		}
		rec("mars", "approve", "ok", err == null, "error", err, "OMSOrderNo", no, "endpoint", endpointDealer);
		String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Soap:Envelope xmlns:Soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><Soap:Body>";
		if (err != null) {
			return new Reply(500, XML, env + "<Soap:Fault><faultcode>Soap:Client</faultcode><faultstring>" + xml(err)
					+ "</faultstring></Soap:Fault></Soap:Body></Soap:Envelope>");
		}
		return new Reply(200, XML, env + "<Approve_Result xmlns=\"urn:microsoft-dynamics-schemas/codeunit/EShop2MARS\"><return_value>"
				+ xml(toJson(map("OMSOrderNo", no, "Status", "Approved"))) + "</return_value></Approve_Result></Soap:Body></Soap:Envelope>");
	}

	static Element firstElement(Node n) {
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element e) {
				return e;
			}
		}
		return null;
	}

	/** HTTP Basic with the account the settings give; no account set means none is asked for. */
	static boolean authorized(HttpExchange ex, String userKey, String passwordKey) {
		String user = settings.getProperty(userKey, ""), password = settings.getProperty(passwordKey, "");
		if (user.isEmpty()) {
			return true;
		}
		String h = ex.getRequestHeaders().getFirst("Authorization");
		return h != null && h.startsWith("Basic ")
				&& new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).equals(user + ":" + password);
	}

	// ---------------------------------------------------------------- short links and VIN

	static Reply shorten(HttpExchange ex, Map<String, String> params) throws Exception {
		String url = str(params.get("url_long"));
		if (!url.matches("https?://\\S+")) {
			rec("shortlink", "shorten", "ok", false, "error", "invalid url_long", "url_long", url);
			return new Reply(400, JSON, toJson(map("error", "invalid url_long", "error_code", 21506)));
		}
		byte[] h = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
		String code = Base64.getUrlEncoder().withoutPadding().encodeToString(h).substring(0, 8);
		String host = ex.getRequestHeaders().getFirst("Host");
		String shortUrl = "http://" + (host == null ? "127.0.0.1:18080" : host) + "/s/" + code;
		shortLinks.put(code, url);
		rec("shortlink", "shorten", "ok", true, "code", code, "url_long", url, "url_short", shortUrl);
		return new Reply(200, JSON, toJson(List.of(map("url_short", shortUrl, "url_long", url, "type", 0))));
	}

	/** Links made before a restart still lead somewhere: they are read back from the record. */
	static void replayShortLinks() throws Exception {
		if (Files.exists(recordFile)) {
			for (String line : Files.readAllLines(recordFile)) {
				if (line.contains("\"shortlink\"") && line.contains("\"shorten\"")) {
					Object o = parse(line);
					if (get(o, "ok") == Boolean.TRUE) {
						shortLinks.put(str(get(o, "code")), str(get(o, "url_long")));
					}
				}
			}
		}
	}

	/** ISO 3779 VIN: 17 characters without I, O, Q, check digit at position 9; maker from the data file. */
	static Reply vin(Map<String, String> params) {
		String key = settings.getProperty("appkey", ""), secret = settings.getProperty("appserret", "");
		String vin = str(params.get("vin")).toUpperCase();
		if (!key.isEmpty() && (!key.equals(params.get("appkey"))
				|| !secret.equals(params.getOrDefault("appsecret", params.get("appserret"))))) {
			rec("vin", "check", "ok", false, "error", "invalid appkey", "vin", vin);
			return new Reply(200, JSON, toJson(map("code", "401", "msg", "invalid appkey or appsecret")));
		}
		String err = null, letters = "ABCDEFGHJKLMNPRSTUVWXYZ", values = "12345678123457923456789";
		int[] weights = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
		if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
			err = "a VIN has 17 letters or digits, without I, O and Q";
		} else {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				char c = vin.charAt(i);
				sum += weights[i] * (Character.isDigit(c) ? c - '0' : values.charAt(letters.indexOf(c)) - '0');
			}
			// ISO 3779 does not itself require a check digit, but this stub rejects any VIN whose
			// ninth character fails the weighted mod-11 check, so a real VIN without one comes
			// back invalid.
			char check = sum % 11 == 10 ? 'X' : (char) ('0' + sum % 11);
			err = vin.charAt(8) == check ? null : "check digit is " + vin.charAt(8) + ", expected " + check;
		}
		Map<String, Object> out = map("code", "0", "msg", "ok", "vin", vin, "valid", err == null, "reason", err);
		if (err == null) {
			Object maker = get(data.get("vinMakers"), vin.substring(0, 3));
			int y = "ABCDEFGHJKLMNPRSTVWXY123456789".indexOf(vin.charAt(9));
			out.put("wmi", vin.substring(0, 3));
			out.put("manufacturer", maker == null ? "" : maker);
			out.put("modelYear", y < 0 ? null : 2010 + y <= Year.now().getValue() + 1 ? 2010 + y : 1980 + y);
		}
		rec("vin", "check", "ok", true, "vin", vin, "valid", err == null, "reason", err);
		return new Reply(200, JSON, toJson(out));
	}

	// ---------------------------------------------------------------- WeChat mini-program

	static Map<String, Object> weixin(String path, Map<String, String> p) {
		String appid = settings.getProperty("weixinminiAppid", ""), secret = settings.getProperty("wexinminiSecret", "");
		String call = path.substring(path.lastIndexOf('/') + 1);
		Map<String, Object> out;
		if (path.equals("/cgi-bin/ticket/getticket")) {
			Long expiry = wxTokens.get(str(p.get("access_token")));
			out = expiry == null || expiry < System.currentTimeMillis() ? wxError(40001, "invalid credential, access_token is invalid or not latest")
					: !str(p.get("type")).matches("jsapi|wx_card") ? wxError(40097, "invalid args")
					: map("errcode", 0, "errmsg", "ok", "ticket", token(24), "expires_in", 7200);
		} else if (!appid.isEmpty() && !appid.equals(p.get("appid"))) {
			out = wxError(40013, "invalid appid");
		} else if (!secret.isEmpty() && !secret.equals(p.get("secret"))) {
			out = wxError(40125, "invalid appsecret");
		} else if (path.equals("/cgi-bin/token")) {
			String t = token(32);
			out = "client_credential".equals(p.get("grant_type")) ? map("access_token", t, "expires_in", 7200) : wxError(40002, "invalid grant_type");
			if (!out.containsKey("errcode")) {
				// Each token issued here stays usable for getticket for its full 7200 seconds, and
				// earlier tokens are never dropped. The public WeChat API stops accepting an
				// earlier access_token shortly after a new one is issued.
				wxTokens.put(t, System.currentTimeMillis() + 7200_000L);
			}
		} else {
			Map<String, Object> user = null;
			for (Object u : list(data.get("wxUsers"))) {
				String prefix = str(get(u, "codePrefix"));
				user = !prefix.isEmpty() && str(p.get("js_code")).startsWith(prefix) ? asMap(u) : user;
			}
			// The public jscode2session only accepts a code that wx.login issued, and that code
			// lapses after about five minutes. Here any js_code that starts with a configured
			// codePrefix is accepted, and it never lapses, though it still works only once.
			out = !"authorization_code".equals(p.get("grant_type")) ? wxError(40002, "invalid grant_type")
					: user == null ? wxError(40029, "invalid code") : !wxUsedCodes.add(str(p.get("js_code"))) ? wxError(40163, "code been used")
					: map("session_key", token16(), "openid", user.get("openid"), "unionid", user.get("unionid"));
		}
		Map<String, Object> line = map("ok", !out.containsKey("errcode") || Integer.valueOf(0).equals(out.get("errcode")),
				"appid", p.get("appid"), "js_code", p.get("js_code"));
		line.putAll(out);
		record("weixin", call, line);
		return out;
	}

	static Map<String, Object> wxError(int code, String msg) {
		return map("errcode", code, "errmsg", msg);
	}

	static String token16() {
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		return Base64.getEncoder().encodeToString(b);
	}

	static String token(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
	}

	// ---------------------------------------------------------------- record, data, JSON

	static void rec(String system, String call, Object... kv) {
		record(system, call, map(kv));
	}

	static synchronized void record(String system, String call, Map<String, Object> fields) {
		Map<String, Object> line = map("time", LocalDateTime.now().toString(), "system", system, "call", call);
		line.putAll(fields);
		line.values().removeIf(v -> v == null);
		try {
			Files.writeString(recordFile, toJson(line) + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Map<String, Object> dealer(String id) {
		return id.isEmpty() ? null : find("dealers", "DealerID", id);
	}

	static Map<String, Object> find(String listKey, String key, String value) {
		for (Object o : list(data.get(listKey))) {
			if (value.equals(str(get(o, key)))) {
				return asMap(o);
			}
		}
		return null;
	}

	static Map<String, String> form(String s) throws Exception {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : s == null ? new String[0] : s.split("&")) {
			int i = pair.indexOf('=');
			if (!pair.isEmpty()) {
				m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	/** A member of a JSON object, the key matched without regard to case. */
	static Object get(Object o, String key) {
		if (o instanceof Map<?, ?> m) {
			for (Map.Entry<?, ?> e : m.entrySet()) {
				if (key.equalsIgnoreCase(String.valueOf(e.getKey()))) {
					return e.getValue();
				}
			}
		}
		return null;
	}

	static String first(Object o, String... keys) {
		for (String k : keys) {
			if (!str(get(o, k)).isEmpty()) {
				return str(get(o, k));
			}
		}
		return "";
	}

	static String str(Object o) {
		return o == null ? "" : String.valueOf(o).trim();
	}

	static int num(Object o, int dflt) {
		try {
			return o == null ? dflt : (int) Double.parseDouble(String.valueOf(o));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o == null ? List.of() : o instanceof List<?> l ? (List<Object>) l : List.of(o);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> asMap(Object o) {
		return o instanceof Map<?, ?> ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return m;
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String toJson(Object o) {
		if (o == null) {
			return "null";
		}
		if (o instanceof Map<?, ?> m) {
			List<String> parts = new ArrayList<>();
			m.forEach((k, v) -> parts.add(toJson(String.valueOf(k)) + ":" + toJson(v)));
			return "{" + String.join(",", parts) + "}";
		}
		if (o instanceof List<?> l) {
			List<String> parts = new ArrayList<>();
			l.forEach(v -> parts.add(toJson(v)));
			return "[" + String.join(",", parts) + "]";
		}
		if (o instanceof Number || o instanceof Boolean) {
			return String.valueOf(o);
		}
		StringBuilder b = new StringBuilder("\"");
		for (char c : String.valueOf(o).toCharArray()) {
			b.append(c == '"' ? "\\\"" : c == '\\' ? "\\\\" : c == '\n' ? "\\n" : c == '\r' ? "\\r" : c == '\t' ? "\\t"
					: c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return b.append('"').toString();
	}

	static Object parse(String s) {
		int[] pos = {0};
		Object v = value(s, pos);
		skip(s, pos);
		if (pos[0] != s.length()) {
			throw new IllegalArgumentException("trailing text at " + pos[0]);
		}
		return v;
	}

	static void skip(String s, int[] p) {
		while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) {
			p[0]++;
		}
	}

	static Object value(String s, int[] p) {
		skip(s, p);
		if (p[0] >= s.length()) {
			throw new IllegalArgumentException("unexpected end of JSON");
		}
		char c = s.charAt(p[0]);
		if (c == '{' || c == '[') {
			boolean obj = c == '{';
			Map<String, Object> m = new LinkedHashMap<>();
			List<Object> l = new ArrayList<>();
			p[0]++;
			skip(s, p);
			if (s.charAt(p[0]) == (obj ? '}' : ']')) {
				p[0]++;
				return obj ? m : l;
			}
			while (true) {
				if (obj) {
					Object k = value(s, p);
					skip(s, p);
					if (!(k instanceof String) || s.charAt(p[0]++) != ':') {
						throw new IllegalArgumentException("bad object at " + p[0]);
					}
					m.put((String) k, value(s, p));
				} else {
					l.add(value(s, p));
				}
				skip(s, p);
				char d = s.charAt(p[0]++);
				if (d == (obj ? '}' : ']')) {
					return obj ? m : l;
				}
				if (d != ',') {
					throw new IllegalArgumentException("expected , at " + (p[0] - 1));
				}
			}
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder();
			for (p[0]++; s.charAt(p[0]) != '"'; p[0]++) {
				char d = s.charAt(p[0]);
				if (d == '\\') {
					d = s.charAt(++p[0]);
					if (d == 'u') {
						b.append((char) Integer.parseInt(s.substring(p[0] + 1, p[0] + 5), 16));
						p[0] += 4;
					} else {
						b.append(d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d);
					}
				} else {
					b.append(d);
				}
			}
			p[0]++;
			return b.toString();
		}
		for (String lit : new String[] {"true", "false", "null"}) {
			if (s.startsWith(lit, p[0])) {
				p[0] += lit.length();
				return lit.equals("null") ? null : Boolean.valueOf(lit);
			}
		}
		int start = p[0];
		while (p[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(p[0])) >= 0) {
			p[0]++;
		}
		String n = s.substring(start, p[0]);
		if (n.isEmpty()) {
			throw new IllegalArgumentException("unexpected " + c + " at " + start);
		}
		return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
	}
}
