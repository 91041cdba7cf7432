// Robolectric shadow standing in for the native (Go) side of the gomobile class interfacing.AndroidTunDevice.
// It forwards no packets: the controller opens a TCP connection to the VPN server and reports its status
// (0 STOPPED, 1 STARTING, 2 STARTED, 3 RECONNECTING, 5 STOPPING) through the AndroidTunListener.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetSocketAddress;
import java.net.Socket;

import interfacing.AndroidTunDevice;
import interfacing.AndroidTunListener;
import interfacing.AndroidTunStats;

@Implements(value = AndroidTunDevice.class, isInAndroidSdk = false)
public class ShadowAndroidTunDevice {
    private static final long STOPPED = 0, STARTING = 1, STARTED = 2, RECONNECTING = 3, STOPPING = 5;

    private volatile long status = STOPPED;
    private volatile int generation;
    private volatile long startedAt;
    private volatile Socket control;
    private AndroidTunListener listener;
    private InetSocketAddress server;
    private int connectTimeoutMs;

    @Implementation
    protected static int __NewAndroidTunDevice(long fd, long mtu) {
        return GoRefs.next();
    }

    private void report(long s, String message) {
        status = s;
        final AndroidTunListener l = listener;
        if (l != null) l.onStatusChanged(s, message);
    }

    @Implementation
    protected void startController(String address, String port, String ca, String p3, String p4, String p5,
                                   long connectTimeoutNs, long attempts, long reconnectDelayNs, double delayFactor,
                                   long delayRnd, long delayMax, long logLevel, AndroidTunListener listener) throws Exception {
        this.listener = listener;
        this.server = GoRefs.address(address, port);
        this.connectTimeoutMs = (int) Math.max(1000L, connectTimeoutNs / 1_000_000L);
        report(STARTING, "");
        connect();
    }

    private void connect() {
        final int gen = ++generation;
        final Thread t = new Thread(() -> {
            final Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(server.getHostString(), server.getPort()), connectTimeoutMs);
            } catch (Exception e) {
                closeQuietly(s);
                if (gen == generation) report(STOPPED, String.valueOf(e.getMessage()));
                return;
            }
            if (gen != generation) {
                closeQuietly(s);
                return;
            }
            control = s;
            startedAt = System.nanoTime();
            report(STARTED, "");
        }, "tun-controller");
        t.setDaemon(true);
        t.start();
    }

    @Implementation
    protected void stopController(long timeoutMs) throws Exception {
        generation++;
        if (status == STOPPED) return;
        report(STOPPING, "");
        closeQuietly(control);
        control = null;
        report(STOPPED, "");
    }

    @Implementation
    protected void bounceController() {
        if (status != STARTED) return;
        closeQuietly(control);
        control = null;
        report(RECONNECTING, "");
        connect();
    }

    @Implementation
    protected long status() {
        return status;
    }

    @Implementation
    protected AndroidTunStats stats() {
        return new AndroidTunStats(status == STARTED ? System.nanoTime() - startedAt : 0L);
    }

    private static void closeQuietly(Socket s) {
        try {
            if (s != null) s.close();
        } catch (Exception ignored) {
        }
    }
}
