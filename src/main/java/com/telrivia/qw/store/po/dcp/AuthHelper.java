package com.telrivia.qw.store.po.dcp;

import com.microsoft.aad.adal4j.AuthenticationResult;
import com.nimbusds.openid.connect.sdk.AuthenticationResponse;
import com.nimbusds.openid.connect.sdk.AuthenticationSuccessResponse;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * helper to get and set session variables
 *
 */
public final class AuthHelper {

    // The session user entity name
    public static final String PRINCIPAL_SESSION_NAME = "principal";

    // Request parameter names that mark a login response
    public static String ERROR = "error";
    /**
     * These three names are public and not final. Reassigning any of them changes which parameters
     * containsAuthenticationData accepts.
     */
    public static String ID_TOKEN = "id_token";
    public static String CODE = "code";

    /**
     * USER_INFO and USER_INFO_ALL hold a List<String> of organization codes. USER_INFO_DETAIL
     * holds the UserInfo that getUserName reads.
     */
    public static final String USER_INFO = "USER_INFO";

    public static final String USER_INFO_ALL = "USER_INFO_ALL";

    public static final String TOKEN_INFO = "TOKEN_INFO";

    public static final String USER_INFO_DETAIL = "USER_INFO_DETAIL";

    private AuthHelper() {
    }


    // stores the user's organization codes (trailing separator dropped) in the session
    public static void setSessionUserEntity(HttpServletRequest req,UserInfo input) {
        List<String> list = new ArrayList<>();
        // This drops the last character, so organizations must end in a separator: "A01,B02,"
        // gives [A01, B02], but "A01,B02" gives [A01, B0]. An empty string throws
        // StringIndexOutOfBoundsException. A lone "," yields one empty code.
        String ss = input.getOrganizations().substring(0,input.getOrganizations().length()-1);
        String[] ssList =ss.split(",");
        for (String oo: ssList) {
            list.add(oo);
        }

        // Storing this attribute is what isAuthenticated and isAuthenticatedApp test for.
        req.getSession().setAttribute(USER_INFO,list);
    }

    public static void setSessionUserEntityAll(HttpServletRequest req,UserInfo input) {
        List<String> list = new ArrayList<>();
        // This trims and splits the same way as setSessionUserEntity, but stores under
        // USER_INFO_ALL, which does not count as authenticated.
        String ss = input.getOrganizations().substring(0,input.getOrganizations().length()-1);
        String[] ssList =ss.split(",");
        for (String oo: ssList) {
            list.add(oo);
        }

        req.getSession().setAttribute(USER_INFO_ALL,list);
    }

    // method to retrieve session user entity
    public static List<String> getSessionUserEntity(HttpServletRequest req) {
        List<String> list = new ArrayList<>();
        // The result is null, not an empty list, when nothing was stored. getSession() also
        // creates a session if the request has none.
        list = (List<String>)req.getSession().getAttribute(USER_INFO);
        return list;
    }

    public static List<String> getSessionUserEntityAll(HttpServletRequest req) {
        List<String> list = new ArrayList<>();
        list = (List<String>)req.getSession().getAttribute(USER_INFO_ALL);
        return list;
    }

    // method to get the login name of the session user
    public static String getUserName(HttpServletRequest req){
        String userName = "";
        // Returns "" when no UserInfo was stored under USER_INFO_DETAIL.
        UserInfo userInfo = (UserInfo) req.getSession().getAttribute(USER_INFO_DETAIL);
        if (userInfo != null) {
            userName =  userInfo.getLoginName();
        }
        return userName;
    }

    public static boolean isAuthenticated(HttpServletRequest req) {
        // Only the presence of USER_INFO is checked, not its contents, so an empty list still
        // counts as authenticated.
        return req.getSession().getAttribute(USER_INFO) != null;
    }

    // method to check if user is currently authenticated
    public static boolean isAuthenticatedApp(HttpServletRequest req) {
        return req.getSession().getAttribute(USER_INFO) != null;
    }

    // method to return the user entity object
    public static AuthenticationResult getAuthSessionObject(HttpServletRequest req) {
        // Returns null when no principal was stored. Any other type stored under "principal"
        // throws ClassCastException.
        return (AuthenticationResult) req.getSession().getAttribute(PRINCIPAL_SESSION_NAME);
    }

    // method to verify a post response contains authentication data
    public static boolean containsAuthenticationData(HttpServletRequest httpRequest) {
        // Only a POST carrying error, id_token or code counts; the same parameters on a GET return
        // false. An error response also returns true, so success must be checked with
        // isAuthenticationSuccessful.
        httpRequest.getParameterMap();

        // First, make sure this is a POST request
        if (httpRequest.getMethod().equalsIgnoreCase("POST")) {
            // Next, ensure the POST request contains one of these parameters
            return (httpRequest.getParameterMap().containsKey(ERROR)
                    || httpRequest.getParameterMap().containsKey(ID_TOKEN)
                    || httpRequest.getParameterMap().containsKey(CODE));
        } else {
            return false;
        }
    }

    // method to verify that an authentication request was successful
    public static boolean isAuthenticationSuccessful(AuthenticationResponse authResponse) {
        // check to see if the response contains an error or not
        return (authResponse instanceof AuthenticationSuccessResponse);
    }


    public static void main(String[] args) {
        // A string with no comma splits into a one-element array holding the whole string.
        String shopCodeStr = "168168";
        String[] shopCodeList = shopCodeStr.split(",");
        for (String str : shopCodeList){
            System.out.println(str);
        }
    }
}
