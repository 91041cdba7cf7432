// Stand-in for the gomobile binding gotenta.Gotenta (Go tenta networking library): real HTTP over OkHttp,
// name resolution over the system resolver, main domains from Guava's public suffix list.
package gotenta;

import com.google.common.net.InternetDomainName;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Gotenta {
    private Gotenta() {}

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        final Thread t = new Thread(r, "gotenta");
        t.setDaemon(true);
        return t;
    });
    private static final List<String[]> defaultHeaders = new ArrayList<>();

    public static void touch() {}

    public static synchronized void setDefaultHeaders(HttpHeader header) {
        defaultHeaders.clear();
        synchronized (header) {
            defaultHeaders.addAll(header.entries);
        }
    }

    public static HttpResponse loadUrlSync(HttpRequest request) throws Exception {
        final Request.Builder b = new Request.Builder().url(request.url);
        String contentType = null;
        synchronized (request.header) {
            for (String[] h : request.header.entries) {
                b.addHeader(h[0], h[1]);
                if (h[0].equalsIgnoreCase("Content-Type")) contentType = h[1];
            }
        }
        synchronized (Gotenta.class) {
            for (String[] h : defaultHeaders) if (!request.header.has(h[0])) b.header(h[0], h[1]);
        }
        final String method = request.method.toUpperCase(Locale.ROOT);
        final byte[] body = request.getBody();
        RequestBody rb = null;
        if (body != null || method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
            rb = RequestBody.create(body != null ? body : new byte[0],
                    contentType != null ? MediaType.parse(contentType) : null);
        }
        b.method(method, rb);
        final DnsData dns = request.dnsData;
        final OkHttpClient client = dns == null ? CLIENT
                : CLIENT.newBuilder().dns(host -> dns.resolve(host)).build();
        return new HttpResponse(client.newCall(b.build()).execute());
    }

    public static void loadUrl(HttpRequest request, ResponseListener listener) {
        EXECUTOR.execute(() -> {
            HttpResponse response;
            try {
                response = loadUrlSync(request);
            } catch (Exception e) {
                listener.onResponse(0L, String.valueOf(e.getMessage()), null);
                return;
            }
            listener.onResponse(response.getStatusCode(), response.getStatusMessage(), response);
        });
    }

    public static void loadUrlReqLite(HttpRequest request, LiteResponseListener listener) {
        EXECUTOR.execute(() -> {
            long status;
            String message;
            String body;
            try {
                final HttpResponse response = loadUrlSync(request);
                status = response.getStatusCode();
                message = response.getStatusMessage();
                body = new String(response.readAll(), java.nio.charset.StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 0L;
                message = String.valueOf(e.getMessage());
                body = "";
            }
            listener.onResponse(status, message, body);
        });
    }

    /** Reports an empty list when the name does not resolve. */
    public static void resolveHostAsync(String host, DnsData dnsData, ResolveListener listener, DebugListener debug) {
        final DnsData dns = dnsData != null ? dnsData : new DnsData();
        EXECUTOR.execute(() -> {
            IpList result;
            try {
                result = new IpList(dns.resolve(host));
            } catch (Exception e) {
                if (debug != null) debug.debugStr("resolve " + host + ": " + e);
                result = new IpList(new ArrayList<>());
            }
            listener.resolved(host, result);
        });
    }

    /** The registrable domain of the url's host, e.g. "example.co.uk" for "https://a.b.example.co.uk/x". */
    public static String getMainDomain(String url) {
        String host = null;
        try {
            host = URI.create(url.contains("://") ? url.trim() : "http://" + url.trim()).getHost();
        } catch (Exception ignored) {
        }
        return host == null ? "" : getMainDomainFromHost(host);
    }

    public static String getMainDomainFromHost(String host) {
        final String h = host.trim().toLowerCase(Locale.ROOT);
        try {
            final InternetDomainName name = InternetDomainName.from(h);
            return name.isUnderPublicSuffix() ? name.topPrivateDomain().toString() : h;
        } catch (Exception e) {
            return h;
        }
    }
}
