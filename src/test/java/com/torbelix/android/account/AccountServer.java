/*
 * Serves canned JSON on a loopback port and points the app's account and billing endpoints at it
 * through two system properties. Each request is recorded with its body appended as a query and
 * answered with the envelope around the data of the matching path. close stops the server and
 * removes both properties.
 */
package com.torbelix.android.account;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account and billing servers on this machine: answers each path with a fixed JSON body; "auth.api" and "billing.api" point the app at it. */
final class AccountServer implements AutoCloseable {
    /**
     * Copy-on-write because the server's dispatch thread appends while the test thread reads.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** pathsAndBodies: path prefix, "data" JSON, ... (a null data answers a failure). */
    AccountServer(String... pathsAndBodies) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            final String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            final String uri = exchange.getRequestURI() + (form.isEmpty() ? "" : "?" + form);
            requests.add(uri);
            String data = null;
            for (int i = 0; i < pathsAndBodies.length; i += 2) {
                // There is no break, so when several prefixes match, the last pair wins. For
                // example, with "/a", X, "/a/b", Y, a request to "/a/b" gets Y.
                if (uri.startsWith(pathsAndBodies[i])) data = pathsAndBodies[i + 1];
            }
            final byte[] body = (data == null ? "{\"status\":\"ERROR\",\"code\":400,\"data\":null}"
                    : "{\"status\":\"OK\",\"code\":200,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200 even for the failure body; a failure shows only inside the
            // JSON.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("auth.api", base);
        System.setProperty("billing.api", base);
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("auth.api");
        System.clearProperty("billing.api");
    }
}
