/*
 * Builds HttpRequest objects, adding a bearer token from the stored session when one exists. For
 * POST, the URL's query string is moved into a form-encoded body.
 */
package com.torbelix.android.utils;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Session;

import gotenta.HttpHeader;
import gotenta.HttpRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.net.URISyntaxException;

public class TentaRequestUtils {
    /**
     * Source-only annotation that marks which byte constants a method parameter accepts; nothing
     * checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface HttpMethod {
        byte GET = 0;
        byte POST = 1;
    }

    public static HttpRequest createRequest(String url) {
        // The one-argument form always sends POST.
        return createRequest(url, HttpMethod.POST);
    }

    public static HttpRequest createRequest(final String reqUrl, @HttpMethod final byte httpMethod) {
        String url = reqUrl;
        HttpHeader headers = new HttpHeader();
        Session session = ClientVM.getStoredSession();
        if ((session != null) && (session.accessToken != null))
            headers.add("Authorization", "Bearer " + session.accessToken);
        byte[] body = null;
        if (httpMethod == HttpMethod.POST) {
            headers.add("Content-Type", "application/x-www-form-urlencoded");
            try {
                final URI uri = new URI(url);
                url = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, null).toString();
                String query = uri.getRawQuery();
                if (query != null)
                    body = query.getBytes();
            } catch (final URISyntaxException e) {
                // A malformed URL surfaces as an unchecked exception instead of yielding a
                // request.
                throw new RuntimeException(e);
            }
        }
        HttpRequest request = new HttpRequest(getMethod(httpMethod), url, headers, DnsUtils.dnsData, false);
        // The body stays null for GET and for a POST whose URL has no query.
        request.setBody(body);
        return request;
    }

    private static String getMethod(@HttpMethod byte httpMethod) {
        switch (httpMethod) {
            case HttpMethod.POST:
                return "POST";
            case HttpMethod.GET:
            // Any unrecognised value falls through to GET.
            default:
                return "GET";
        }
    }
}
