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

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.torbelix.android.R;
import com.torbelix.android.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.net.ServerSocket;
import java.net.Socket;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VPN center on this machine: a gRPC server (the app's own service base) with two locations, 11 Frankfurt and
 * 12 Paris, with mimic nodes on local TCP ports (11's one and 12's first one, 20, refuse; only 22 answers); "vpncenter.api"
 * points the app at it.
 */
final class VpnCenter implements AutoCloseable {
    final ServerSocket node = new ServerSocket(0);
    /** When set, the center sends Frankfurt renamed to Berlin, then refuses the call. */
    volatile boolean refuse;
    private final Server server;

    VpnCenter() throws Exception {
        final int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        final byte[] de = location(11, "Germany", "DE", "Frankfurt", mimic(21, "127.0.0.2", closed));
        final byte[] fr = location(12, "France", "FR", "Paris", mimic(20, "127.0.0.3", closed), mimic(22, "127.0.0.1", node.getLocalPort()));
        server = Grpc.newServerBuilderForPort(0, InsecureServerCredentials.create()).addService(new VpnCenterGrpc.VpnCenterImplBase() {
            @Override
            public void locations(LocationRequest request, StreamObserver<LocationResponse> out) {
                try {
                    if (refuse) {
                        out.onNext(LocationResponse.parser().parseFrom(msg(1, location(11, "Germany", "DE", "Berlin", mimic(21, "127.0.0.2", closed)))));
                        out.onError(io.grpc.Status.UNAVAILABLE.asRuntimeException());
                        return;
                    }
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
        System.setProperty("vpncenter.api", "localhost:" + server.getPort());
        final Thread accept = new Thread(() -> {
            try {
                while (true) {
                    final Socket ignored = node.accept();
                }
            } catch (Exception closedNode) {
                // the node is closed
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the app as the launcher does, on a validated network (WorkManager runs network jobs only then). */
    static MainActivity launch(Application app) {
        final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        final NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
    }

    /** Runs the main looper until the condition holds (at most ~10 s); returns it. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    private static byte[] location(long id, String country, String code, String city, byte[]... mimics) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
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
        for (int i = 0; i < fields.length; i += 2) {
            final int n = (Integer) fields[i];
            final Object v = fields[i + 1];
            if (v instanceof Long) out.writeInt64(n, (Long) v);
            else if (v instanceof Integer) out.writeInt32(n, (Integer) v);
            else if (v instanceof Double) out.writeDouble(n, (Double) v);
            else if (v instanceof String) out.writeString(n, (String) v);
            else out.writeByteArray(n, (byte[]) v);
        }
        out.flush();
        return bytes.toByteArray();
    }

    @Override
    public void close() throws Exception {
        System.clearProperty("vpncenter.api");
        server.shutdownNow();
        node.close();
    }
}
