/*
 * Starts MainActivity before each test. The first test checks that the start has opened MetaFS and
 * the main database and left zone 1 active. The second checks that RemoteRequestManager talks to
 * an in-process HttpServer. The server echoes each request's method, URI, Authorization header and
 * body as its response, so each assertion reads back exactly what the manager sent.
 */
package com.torbelix.android.repo;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.TestHost;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.request.HttpMethod;
import com.torbelix.android.request.RemoteRequestEntryPointKt;
import com.torbelix.android.request.RemoteRequestManager;
import com.torbelix.android.request.RemoteResponse;

import dagger.hilt.EntryPoints;
import kotlin.collections.MapsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start (AppVM and AppManager) opens the stores; remote requests reach a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartRequestsTest {

    @Before
    public void start() throws Exception {
        TestHost.launch(new Intent(Intent.ACTION_MAIN), false);
    }

    @Test
    public void startOpensTheStoresAndKeepsTheSeededDefaultZoneActive() {
        assertTrue(AppVM.isMetafsReady());
        assertTrue(EntryPoints.get(ApplicationProvider.getApplicationContext(), MainDaoModule.MainDatabaseAccessorEntryPoint.class).mainDatabaseAccessor().isReady());
        // The -1 fallback would reveal a missing key; 1 is the seeded default zone.
        assertEquals(1L, (long) Globals.getLong("zone.last.active", -1L));
    }

    @Test
    public void remoteRequestsCarryTokenAndFormBodyAndReportFailures() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 takes
        // the system default.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The echo format is "METHOD URI AUTH BODY" with single spaces; a missing
            // Authorization header gives null, which concatenation prints as "null".
            final byte[] echo = (x.getRequestMethod() + " " + x.getRequestURI() + " " + x.getRequestHeaders().getFirst("Authorization")
                    + " " + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // The length counts bytes of the UTF-8 echo, not characters.
            x.sendResponseHeaders(200, echo.length);
            x.getResponseBody().write(echo);
            x.close();
        });
        server.start();
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final RemoteRequestManager requests = RemoteRequestEntryPointKt.retrieveRequestManager(ApplicationProvider.getApplicationContext());
        try {
            RemoteResponse r = requests.load(base + "/v1/info?a=1", "tok", HttpMethod.GET, MapsKt.emptyMap(), null, null, false, false);
            assertEquals(200, r.getStatusCode());
            // The token goes out as "Bearer tok", and the empty GET body leaves the trailing
            // space.
            assertEquals("GET /v1/info?a=1 Bearer tok ", new String(r.getBody(), StandardCharsets.UTF_8));
            // The URI comes back as /login and the body as email=x, so for this call the manager
            // moved the query from the URL into the body; with no token the header is null.
            r = requests.load(base + "/login?email=x", null, HttpMethod.POST, MapsKt.emptyMap(), null, null, true, false);
            assertEquals("POST /login null email=x", new String(r.getBody(), StandardCharsets.UTF_8)); // no tunnel: sent directly
        } finally {
            // stop(0) closes the server at once, so the request below has nowhere to go.
            server.stop(0);
        }
        // A failed connection is reported as a 400 response rather than thrown.
        assertEquals(400, requests.load(base + "/gone", null, HttpMethod.GET, MapsKt.emptyMap(), null, null, false, false).getStatusCode());
    }
}
