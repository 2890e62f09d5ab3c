/*
 * Lets a request through when its path is excluded or AuthHelper already sees a signed-in session;
 * otherwise it starts a sign-in or finishes one. Starting a sign-in keeps a random state in a
 * session map, mapped to the address to return to, and redirects to the tenant's authorize
 * endpoint. Finishing one parses the posted answer and removes its state from that map. It then
 * redeems the code for a token, asks the user-info service for the user's stores, renews the
 * session id, fills the session through AuthHelper and redirects to the kept address.
 */
package com.telrivia.qw.store.po.dcp;

import com.alibaba.fastjson.JSON;
import com.microsoft.aad.adal4j.AuthenticationContext;
import com.microsoft.aad.adal4j.AuthenticationResult;
import com.microsoft.aad.adal4j.ClientCredential;
import com.nimbusds.oauth2.sdk.ErrorObject;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.http.HTTPResponse;
import com.nimbusds.openid.connect.sdk.AuthenticationResponse;
import com.nimbusds.openid.connect.sdk.AuthenticationResponseParser;
import com.nimbusds.openid.connect.sdk.AuthenticationSuccessResponse;
import com.telrivia.qw.store.po.util.DynamicServerConfig;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Sign-in of the mobile application: the store staff sign in with their DCP account through Azure AD
 * (OpenID Connect, form_post of code + id_token), the code is redeemed with adal4j, and the DCP
 * user-info service gives the user's organisations (store codes, "A01,B02,"), which fill the session's
 * USER_INFO_ALL, USER_INFO and USER_INFO_DETAIL (see AuthHelper).
 * Settings (DynamicServerConfig): dealer.portal.authority, dealer.portal.tenant, dealer.portal.clientId,
 * dealer.portal.clientSecret, dcp.userinfo.rest.url, dcp.primary.key.
 * Init parameter "excludes": paths (servlet path + path info, comma separated) reached without sign-in,
 * such as the consumer pages opened from SMS links.
 */
public class DcpAuthFilter implements Filter {

    private static final Logger logger = Logger.getLogger(DcpAuthFilter.class);

    // session attribute: state of each sign-in under way -> the address to return to
    private static final String AUTH_STATES = "DCP_AUTH_STATES";

    /**
     * Filled once in init and only read after that. It is matched against the whole request path,
     * so "/sms/open" does not cover "/sms/open/x".
     */
    private final Set<String> excludes = new HashSet<String>();

    public void init(FilterConfig filterConfig) {
        String value = filterConfig.getInitParameter("excludes");
        if (value != null) {
            // Each entry is trimmed and blank ones are skipped, so "/a, ,/b" gives {"/a", "/b"}.
            // Without the parameter nothing is excluded.
            for (String path : value.split(",")) {
                if (StringUtils.isNotBlank(path)) {
                    excludes.add(path.trim());
                }
            }
        }
    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) resp;
        // getPathInfo can be null, and defaultString turns that into "" so "null" never enters the
        // path. Servlet path "/sms" with path info "/open" gives "/sms/open".
        String path = request.getServletPath() + StringUtils.defaultString(request.getPathInfo());
        if (excludes.contains(path) || AuthHelper.isAuthenticated(request)) {
            chain.doFilter(req, resp);
            return;
        }
        String currentUri = request.getRequestURL().toString();
        // A request with no answer from the sign-in page starts a new sign-in. A request carrying
        // such an answer is checked and turned into a signed-in session.
        if (!AuthHelper.containsAuthenticationData(request)) {
            sendAuthRedirect(request, response, currentUri);
            return;
        }
        try {
            processAuthenticationData(request, response, currentUri);
        } catch (Exception e) {
            // Any failure while finishing sign-in, such as a parse error, a refused code or a
            // non-200 user-info reply, surfaces as a ServletException.
            throw new ServletException("DCP sign-in failed", e);
        }
    }

    public void destroy() {
    }

    private String authority() {
        // Plain concatenation, so the configured authority must end with a slash. For example, an
        // authority ending in "/" plus tenant "t1" ends in "/t1/".
        return DynamicServerConfig.getConfig("dealer.portal.authority") + DynamicServerConfig.getConfig("dealer.portal.tenant") + "/";
    }

    // to the Azure AD sign-in page; the answer comes back as a POST to this same address
    @SuppressWarnings("unchecked")
    private void sendAuthRedirect(HttpServletRequest request, HttpServletResponse response, String currentUri) throws IOException {
        String state = UUID.randomUUID().toString();
        HttpSession session = request.getSession();
        // Reusing the existing map lets several sign-ins started in one session, for example from
        // two tabs, each keep their own state.
        Map<String, String> states = (Map<String, String>) session.getAttribute(AUTH_STATES);
        if (states == null) {
            states = new HashMap<String, String>();
        }
        // The query string is kept only here, because redirect_uri below is the bare request URL.
        // Returning to "/list?page=2" therefore works only through this map.
        states.put(state, request.getQueryString() == null ? currentUri : currentUri + "?" + request.getQueryString());
        session.setAttribute(AUTH_STATES, states);
        // The "+" in response_type is form encoding for a space, so the value is "code id_token".
        // response_mode=form_post makes the answer arrive as POST parameters at redirect_uri.
        response.sendRedirect(authority() + "oauth2/authorize?response_type=code+id_token&response_mode=form_post&scope=openid"
                + "&client_id=" + URLEncoder.encode(DynamicServerConfig.getConfig("dealer.portal.clientId"), "UTF-8")
                + "&redirect_uri=" + URLEncoder.encode(currentUri, "UTF-8")
                + "&state=" + state + "&nonce=" + UUID.randomUUID());
    }

    @SuppressWarnings("unchecked")
    private void processAuthenticationData(HttpServletRequest request, HttpServletResponse response, String currentUri) throws Exception {
        // The parser takes lists of values, so each String[] from the servlet parameter map is
        // wrapped as a List.
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            params.put(entry.getKey(), Arrays.asList(entry.getValue()));
        }
        AuthenticationResponse authResponse = AuthenticationResponseParser.parse(new URI(currentUri), params);
        Map<String, String> states = (Map<String, String>) request.getSession().getAttribute(AUTH_STATES);
        // remove makes each state usable once. A repeated post of the same answer, an answer from
        // another session or one without a state finds nothing and gets 403.
        String returnUrl = states == null || authResponse.getState() == null ? null : states.remove(authResponse.getState().getValue());
        if (returnUrl == null) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "The sign-in answer does not belong to this session");
            return;
        }
        if (!AuthHelper.isAuthenticationSuccessful(authResponse)) {
            ErrorObject error = authResponse.toErrorResponse().getErrorObject();
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "Sign-in refused: " + error.getCode() + " " + error.getDescription());
            return;
        }
        // currentUri is passed as the redirect URI. It equals the redirect_uri sent in
        // sendAuthRedirect because the answer is posted back to that same address.
        AuthenticationResult result = getAccessToken(((AuthenticationSuccessResponse) authResponse).getAuthorizationCode().getValue(), currentUri);
        UserInfo userInfo = getUserInfo(result);
        // A null reply, null organizations, or organizations holding only commas such as ",," all
        // count as having no store.
        if (userInfo == null || StringUtils.isBlank(StringUtils.remove(userInfo.getOrganizations(), ','))) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "No store for " + result.getUserInfo().getDisplayableId());
            return;
        }
        // The session gets a new id once sign-in succeeds. Its attributes, including the states
        // map, carry over to it.
        request.changeSessionId();
        HttpSession session = request.getSession();
        session.setAttribute(AuthHelper.PRINCIPAL_SESSION_NAME, result);
        session.setAttribute(AuthHelper.USER_INFO_DETAIL, userInfo);
        AuthHelper.setSessionUserEntityAll(request, userInfo);
        AuthHelper.setSessionUserEntity(request, userInfo);
        logger.info("DCP sign-in: " + userInfo.getLoginName() + " stores " + userInfo.getOrganizations());
        response.sendRedirect(returnUrl);
    }

    // redeems the authorization code at the tenant's token endpoint
    private AuthenticationResult getAccessToken(String code, String currentUri) throws Exception {
        // adal4j runs the token request on this one-thread pool and get() blocks until it is done.
        // The finally block shuts the pool down whether redemption returns or throws.
        ExecutorService service = Executors.newFixedThreadPool(1);
        try {
            AuthenticationContext context = new AuthenticationContext(authority(), true, service);
            ClientCredential credential = new ClientCredential(DynamicServerConfig.getConfig("dealer.portal.clientId"),
                    DynamicServerConfig.getConfig("dealer.portal.clientSecret"));
            return context.acquireTokenByAuthorizationCode(code, new URI(currentUri), credential, null).get();
        } finally {
            service.shutdown();
        }
    }

    // the DCP user-info service: login name and organisations of the signed-in user
    private UserInfo getUserInfo(AuthenticationResult result) throws Exception {
        HTTPRequest httpRequest = new HTTPRequest(HTTPRequest.Method.GET, new URL(DynamicServerConfig.getConfig("dcp.userinfo.rest.url")));
        httpRequest.setQuery("loginName=" + URLEncoder.encode(result.getUserInfo().getDisplayableId(), "UTF-8"));
        // The header value is the token type and the token joined by a space, for example "Bearer"
        // followed by the token.
        httpRequest.setAuthorization(result.getAccessTokenType() + " " + result.getAccessToken());
        httpRequest.setHeader("Ocp-Apim-Subscription-Key", DynamicServerConfig.getConfig("dcp.primary.key"));
        HTTPResponse httpResponse = httpRequest.send();
        // Any status other than 200 throws, and doFilter turns that into a ServletException.
        httpResponse.ensureStatusCode(HTTPResponse.SC_OK);
        return JSON.parseObject(httpResponse.getContent(), UserInfo.class);
    }
}
