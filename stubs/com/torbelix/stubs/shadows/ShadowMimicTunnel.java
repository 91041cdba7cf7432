// Robolectric shadow standing in for the native (Go) side of the gomobile class wrapper.MimicTunnel.
// It does not speak the mimic protocol: connecting opens a TCP connection to the mimic server and reports
// CONNECTING, then CONNECTED or DISCONNECTED, through MimicFeedback; sockets are plain direct TCP sockets.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import wrapper.DNSConfig;
import wrapper.DialerConfig;
import wrapper.MimicFeedback;
import wrapper.MimicTunnel;
import wrapper.Wrapper;

@Implements(value = MimicTunnel.class, isInAndroidSdk = false)
public class ShadowMimicTunnel {
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final Map<Integer, MimicFeedback> CREATED = new ConcurrentHashMap<>();

    @RealObject
    private MimicTunnel real;
    private int refnum = -1;
    private MimicFeedback feedback;
    private volatile long status = Wrapper.LEVEL_DISCONNECTED;
    private volatile int generation;
    private volatile Socket control;
    private DNSConfig dnsConfig;
    private final Map<Long, Socket> sockets = new ConcurrentHashMap<>();
    private final AtomicLong nextFd = new AtomicLong(1000);

    @Implementation
    protected static int __NewMimicTunnel(MimicFeedback feedback) {
        final int ref = GoRefs.next();
        if (feedback != null) CREATED.put(ref, feedback);
        return ref;
    }

    private synchronized MimicFeedback feedback() {
        if (refnum < 0) {
            refnum = real.incRefnum();
            feedback = CREATED.remove(refnum);
        }
        return feedback;
    }

    private void report(long s) {
        status = s;
        final MimicFeedback f = feedback();
        if (f != null) f.status(s);
    }

    @Implementation
    protected String id() {
        feedback();
        return "mimic-" + refnum;
    }

    @Implementation
    protected long status() {
        return status;
    }

    @Implementation
    protected void setDNSConfig(DNSConfig config) {
        dnsConfig = config;
    }

    @Implementation
    protected void tunnelConnect(String dialer, DialerConfig cfg) throws Exception {
        final InetSocketAddress target = GoRefs.address(dialer, null);
        final int gen = ++generation;
        report(Wrapper.LEVEL_CONNECTING);
        final Thread t = new Thread(() -> {
            final Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(target.getHostString(), target.getPort()), CONNECT_TIMEOUT_MS);
            } catch (Exception e) {
                closeQuietly(s);
                if (gen != generation) return;
                final MimicFeedback f = feedback();
                if (f != null) f.logger("connect " + dialer + " failed: " + e.getMessage());
                report(Wrapper.LEVEL_DISCONNECTED);
                return;
            }
            if (gen != generation) {
                closeQuietly(s);
                return;
            }
            control = s;
            report(Wrapper.LEVEL_CONNECTED);
        }, "mimic-tunnel");
        t.setDaemon(true);
        t.start();
    }

    @Implementation
    protected void tunnelDisconnect() throws Exception {
        if (status == Wrapper.LEVEL_DISCONNECTED) return;
        report(Wrapper.LEVEL_DISCONNECTING);
        tunnelClosed();
    }

    @Implementation
    protected void tunnelClosing(String desc) {
        report(Wrapper.LEVEL_DISCONNECTING);
    }

    @Implementation
    protected void tunnelClosed() {
        generation++;
        closeQuietly(control);
        control = null;
        for (Socket s : sockets.values()) closeQuietly(s);
        sockets.clear();
        report(Wrapper.LEVEL_DISCONNECTED);
    }

    @Implementation
    protected long socket(long domain, long sockType, long protocol) throws Exception {
        if (status != Wrapper.LEVEL_CONNECTED) throw new Exception("tunnel not connected");
        final long fd = nextFd.getAndIncrement();
        sockets.put(fd, new Socket());
        return fd;
    }

    /** 0 on success, -9 (EBADF) for an unknown socket, -111 (ECONNREFUSED) when the connect fails. */
    @Implementation
    protected long socketConnect(long fd, long domain, long sockType, String network, long lport) {
        final Socket s = sockets.get(fd);
        if (s == null) return -9;
        try {
            s.connect(new InetSocketAddress(network, (int) lport), CONNECT_TIMEOUT_MS);
            return 0;
        } catch (Exception e) {
            return -111;
        }
    }

    @Implementation
    protected void socketClose(long fd) throws Exception {
        final Socket s = sockets.remove(fd);
        if (s == null) throw new Exception("bad socket " + fd);
        s.close();
    }

    private static void closeQuietly(Socket s) {
        try {
            if (s != null) s.close();
        } catch (Exception ignored) {
        }
    }
}
