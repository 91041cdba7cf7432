/*
 * A JUnit rule that stands up a local gRPC VPN center before each test, plus static helpers the
 * tests share. before() builds the location and mimic messages by hand in protobuf wire form and
 * serves them with DNS and certificate answers. It points the app at the server through the
 * vpncenter.api property and keeps one node socket accepting connections, so of the three mimic
 * nodes only 22 answers. after() undoes each of these steps. The helpers launch the app on a
 * validated network, find the shown page, tap Compose nodes by test tag, check the center job's
 * run and poll conditions.
 */
package com.torbelix.android.vpn;

import com.google.protobuf.CodedOutputStream;
import com.torbelix.android.grpc.vpncenter.CertsRequest;
import com.torbelix.android.grpc.vpncenter.CertsResponse;
import com.torbelix.android.grpc.vpncenter.DnsRequest;
import com.torbelix.android.grpc.vpncenter.DnsResponse;
import com.torbelix.android.grpc.vpncenter.LocationRequest;
import com.torbelix.android.grpc.vpncenter.LocationResponse;
import com.torbelix.android.grpc.vpncenter.VpnCenterGrpc;

import io.grpc.Grpc;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.stub.StreamObserver;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.net.ServerSocket;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VPN center on this machine: a gRPC server (the app's own service base) with two locations, 11 Frankfurt and
 * 12 Paris, with mimic nodes on local TCP ports (11's one and 12's first one, 20, refuse; only 22 answers); "vpncenter.api"
 * points the app at it.
 */
final class VpnCenter extends ExternalResource {
    /**
     * Listens on a free port for the one answering node; the accept thread takes connections on it
     * until after() closes it.
     */
    ServerSocket node;
    /** When set, the center sends Frankfurt renamed to Berlin, then refuses the call. */
    volatile boolean refuse;
    private Server server;

    /** Starts the center before each test (and binds the host's services, as tests touch the app before launching it). */
    @Override
    protected void before() throws Exception {
        node = new ServerSocket(0);
        // Binds a second free port and releases it at once, leaving a port number with no listener
        // for the nodes that must refuse.
        final int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        final byte[] de = location(11, "Germany", "DE", "Frankfurt", mimic(21, "127.0.0.2", closed));
        // Paris has a refusing node 20 and node 22 on the listening socket; Frankfurt has only the
        // refusing node 21.
        final byte[] fr = location(12, "France", "FR", "Paris", mimic(20, "127.0.0.3", closed), mimic(22, "127.0.0.1", node.getLocalPort()));
        server = Grpc.newServerBuilderForPort(0, InsecureServerCredentials.create()).addService(new VpnCenterGrpc.VpnCenterImplBase() {
            @Override
            public void locations(LocationRequest request, StreamObserver<LocationResponse> out) {
                try {
                    // One renamed Frankfurt is sent before the UNAVAILABLE error, so a sync that
                    // kept partial results would show Berlin for id 11.
                    if (refuse) {
                        out.onNext(LocationResponse.parser().parseFrom(msg(1, location(11, "Germany", "DE", "Berlin", mimic(21, "127.0.0.2", closed)))));
                        out.onError(io.grpc.Status.UNAVAILABLE.asRuntimeException());
                        return;
                    }
                    // Each streamed response carries one location as field 1; if the hand-built
                    // bytes fail to parse, the call ends through onError.
                    out.onNext(LocationResponse.parser().parseFrom(msg(1, de)));
                    out.onNext(LocationResponse.parser().parseFrom(msg(1, fr)));
                    out.onCompleted();
                } catch (Exception e) {
                    out.onError(e);
                }
            }

            @Override
            public void dnses(DnsRequest request, StreamObserver<DnsResponse> out) {
                try {
                    out.onNext(DnsResponse.parser().parseFrom(msg(1, msg(1, 6L, 2, "Local DNS", 4, "127.0.0.1"))));
                    out.onCompleted();
                } catch (Exception e) {
                    out.onError(e);
                }
            }

            @Override
            public void certAuthority(CertsRequest request, StreamObserver<CertsResponse> out) {
                try {
                    out.onNext(CertsResponse.parser().parseFrom(msg(1, msg(1, "local-ca"))));
                    out.onCompleted();
                } catch (Exception e) {
                    out.onError(e);
                }
            }
        }).build().start();
        // Set only after start(), when the port chosen for port 0 is known.
        System.setProperty("vpncenter.api", "localhost:" + server.getPort());
        // Closing node in after() makes accept() throw, which ends the loop; as a daemon the
        // thread cannot hold the JVM open.
        final Thread accept = new Thread(() -> {
            try {
                while (true) {
                    node.accept();
                }
            } catch (Exception closedNode) {
                // the node is closed
            }
        });
        accept.setDaemon(true);
        accept.start();
        // Runs last so the host's services are bound before a test touches the app ahead of
        // launching it.
        TestHost.bindServicesByName();
    }

    /** Starts the app as the launcher does, on a validated network (WorkManager runs network jobs only then). */
    static MainActivity launch() throws Exception {
        // Gives the active network internet and validated capabilities before launching, so the
        // sync job's network condition is met.
        final ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        final NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return TestHost.launch(new Intent(Intent.ACTION_MAIN), false).get();
    }

    /** The page the nav host shows. */
    static Fragment page(FragmentActivity activity) {
        // The primary navigation fragment of the nav host's child manager is the destination
        // currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the composed node with the test tag on the activity's screen; false when none is composed. */
    static boolean click(Activity activity, String tag) {
        return click(activity.getWindow().getDecorView(), tag);
    }

    private static boolean click(View view, String tag) {
        // Walks the view tree depth-first, switches to the semantics tree at each Compose root,
        // and stops at the first node clicked.
        if (view instanceof ViewRootForTest) return click(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), tag);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), tag)) return true;
            }
        }
        return false;
    }

    private static boolean click(SemanticsNode node, String tag) {
        final SemanticsConfiguration config = node.getConfig();
        // A node matches only with the tag and an OnClick action; untagged nodes yield null, which
        // never equals the tag, and a tagged node without OnClick still has its children searched.
        if (tag.equals(config.getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))
                && config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            config.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, tag)) return true;
        }
        return false;
    }

    /** True once the VPN center job has run (a failed first run is retried once, later). */
    static boolean syncRan() {
        try {
            final WorkInfo info = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                    .getWorkInfosForUniqueWork("sync-vpn-center-4369").get().get(0);
            return info.getRunAttemptCount() > 0 || info.getState().isFinished();
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (at most ~10 s); returns it. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper 100 ms and sleeps 100 ms of real time so server and
        // worker threads progress; 100 rounds give the cap, and a condition already true returns
        // at once.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    private static byte[] location(long id, String country, String code, String city, byte[]... mimics) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Fields 1 to 5 are id, country, code, city and the lowercased code ("DE" gives "de");
        // each mimic follows as a repeated nested field 6.
        bytes.write(msg(1, id, 2, country, 3, code, 4, city, 5, code.toLowerCase()));
        for (byte[] mimic : mimics) bytes.write(msg(6, mimic));
        return bytes.toByteArray();
    }

    private static byte[] mimic(long id, String ip, int port) throws Exception {
        return msg(1, id, 2, 4, 3, ip, 4, port, 5, port, 6, 1.0);
    }

    /** Protobuf wire form of (field number, value) pairs. */
    private static byte[] msg(Object... fields) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Takes number-value pairs, e.g. msg(1, 6L) writes field 1 as int64 6; byte arrays, the
        // nested messages, go out length-delimited, and any other type fails the byte[] cast.
        for (int i = 0; i < fields.length; i += 2) {
            final int n = (Integer) fields[i];
            final Object v = fields[i + 1];
            if (v instanceof Long) out.writeInt64(n, (Long) v);
            else if (v instanceof Integer) out.writeInt32(n, (Integer) v);
            else if (v instanceof Double) out.writeDouble(n, (Double) v);
            else if (v instanceof String) out.writeString(n, (String) v);
            else out.writeByteArray(n, (byte[]) v);
        }
        // Moves the buffered bytes into the stream; without it the returned array could come back
        // short.
        out.flush();
        return bytes.toByteArray();
    }

    @Override
    protected void after() {
        // Clears the address so later tests set their own, then stops the server and closes node,
        // which ends the accept thread.
        System.clearProperty("vpncenter.api");
        server.shutdownNow();
        try {
            node.close();
        } catch (Exception ignored) {
            // already closed
        }
    }
}
