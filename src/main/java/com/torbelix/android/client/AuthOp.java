/*
 * Maps each account operation to a deep-link identifier, an API endpoint and a query template. It
 * builds request URLs from these and resolves an incoming deep link or web link back to an
 * operation. A URL is made of a base (the "auth.api" property when set, else the link manager's
 * auth API), then "v2/", the endpoint and the filled-in query. Links that do not match or cannot
 * be parsed resolve to LOGIN.
 */
package com.torbelix.android.client;

import android.net.Uri;

import com.torbelix.android.utils.LinkManager;

import java.net.URLEncoder;

/**
 * Account-related Operations and Services helper enums used for URL assembling.
 *
 */
public enum AuthOp {
    LOGIN("request_login", "user/request_login_email",
            "?email=%s&selector=%s"),
    CONFIRM_LOGIN("login", "user/instant_login",
            "?instant_login_id=%s&selector=%s"),
    @SuppressWarnings("unused") RESEND_AUTH_CODE("resend_code", "user/request_login_email",
            "?email=%s"),
    CHANGE_EMAIL("change_email", "account/update_email",
            "?email=%s&refresh_token=%s"),
    CONFIRM_EMAILCHANGE("confirm_email_change", "user/confirm_email_change",
            "?request_id=%s"),
    CANCEL_EMAILCHANGE("cancel_email_change", "user/cancel_email_update",
            "?cancel_id=%s"),
    DELETE_ACCOUNT("delete_account", "account/delete",
            "?refresh_token=%s"),
    CONFIRM_DELETE("confirm_delete", "user/delete_confirm",
            "?request_id=%s&refresh_token=%s"),
    LOGOUT("logout", "user/logout",
            "?refresh_token=%s"),
    REFRESH_CLIENT("refresh", "token/refresh",
            "?refresh_token=%s"),
    REFRESH_GUEST("refresh", "token/guest",
            "?selector=%s"),
    PROFILE("summary", "account/summary",
            "?cur=%s"),
    REWARDS("rewards", "my/rewards",
            ""),
    FCM_TOKEM("fcm_token", "account/set_firebase_token",
            "?firebase_token=%s");

    private static final String urlBase = LinkManager.current().AUTH_API + "v2/";
    private static final String deepLinkBase = LinkManager.current().deeplinkScheme+"://auth/";
    /**
     * Matched by byDeeplink; REFRESH_CLIENT and REFRESH_GUEST share "refresh", so a deep link with
     * that segment resolves to REFRESH_CLIENT, the first one declared.
     */
    public final String deppLinkSegment;

    private final String endpoint;
    /**
     * Format template with one %s for each expected parameter; REWARDS has none, so any parameters
     * passed to it are ignored.
     */
    private final String query;

    AuthOp(String identifier, String endpoint, String query) {
        this.deppLinkSegment = identifier;
        this.endpoint = endpoint;
        this.query = query;
    }

    public String getUrl(Object... params) {
        String[] sanitized = new String[params.length];
        for (int i=0; i < sanitized.length; i++) {
            Object param = params[i];

            if (param == null) {
                param = "";
            }
            try {
                sanitized[i] = URLEncoder.encode(param.toString(), "UTF-8");
            } catch (Exception ignore) {
                sanitized[i] = param.toString();
            }
        }
        // the system property "auth.api" names an account server on this machine
        final String base = System.getProperty("auth.api");
        // The cast to Object[] spreads the array as separate format arguments instead of passing
        // it as one.
        return (base == null ? urlBase : base + "v2/") + endpoint + String.format(query, (Object[]) sanitized);
    }

    public static AuthOp byUri(Uri uri) {
        try {
            if (LinkManager.current().deeplinkScheme.equals(uri.getScheme())) {
                return byDeeplink(uri.getPathSegments().get(0));
            } else {
                // any other link is matched by the endpoint at the end of its path
                return byWeblink(uri.getPath());
            }
        } catch (Exception ex) {
            // Any failure, such as a null uri or a deep link with no path segments, falls back to
            // LOGIN.
            return LOGIN;
        }
    }

    private static AuthOp byDeeplink(String opName) {
        for (AuthOp value: values()) {
            if (value.deppLinkSegment.equals(opName)) return value;
        }
        return LOGIN;
    }

    private static AuthOp byWeblink(String endpoint) {
        if (endpoint != null) {
            for (AuthOp value : values()) {
                // Checked in declaration order, so a path ending in "user/request_login_email"
                // resolves to LOGIN rather than RESEND_AUTH_CODE, which has the same endpoint.
                if (endpoint.endsWith(value.endpoint)) return value;
            }
        }
        return LOGIN;
    }
}
