/*
 * Serves the browser's DNS lookups and socket calls through a dedicated looper thread. resolveHost
 * posts a DnsRequest, which answers with fake addresses from FakeIpManager while a tunnel is
 * active and resolves through Gotenta otherwise; results go to TentaHostResolver by request id.
 * Each socket method wraps SocketCreate, SocketOpen or SocketClose in a BlockingTask. Its observer
 * fills a fresh response and counts down a one-shot latch, and the method then hands both to
 * postMessage with a limit of 60. SocketOpen turns a fake address back into its host name through
 * the same FakeIpManager, so one instance must serve both DNS and connect.
 */
package com.torbelix.android.mimic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.logic.HostResolverDelegate;
import com.torbelix.mimicvpn.MimicSocketGateway;
import com.torbelix.net.TentaHostResolver;

import gotenta.DnsData;
import gotenta.Gotenta;
import gotenta.IpList;
import gotenta.ResolveListener;

import java.util.concurrent.CountDownLatch;

import wrapper.MimicTunnel;

final class BrowserManager extends MimicManager implements IBrowserManager {
    private final FakeIpManager fakeIpManager = new FakeIpManager();
    /**
     * The thread starts in the constructor, so tasks can be posted as soon as the manager exists.
     */
    private final BrowserMimicLooper mimicLooper = new BrowserMimicLooper("mimicB");

    BrowserManager() {
        mimicLooper.start();
    }

    @Override
    public BrowserMimicLooper getLooper() {
        return mimicLooper;
    }

    @Override
    public void resolveHost(final String name, final long nativeId, final DnsData dnsData) {
        mimicLooper.postMessage(new DnsRequest(name, nativeId, dnsData));
    }

    @Override
    public byte[][] resolveHostCached(String name, DnsData dnsData) {
        // While a tunnel is active, only fake addresses already generated for the name are
        // returned, or null if there are none; the DNS cache in dnsData is consulted only when
        // there is no tunnel.
        if (mimicLooper.callback.activeTunnel != null) {
            return fakeIpManager.generate(name, true);
        }
        IpList ipList = dnsData.getDnsCache().findHost(name);
        return ipList != null ? HostResolverDelegate.convertIpList(ipList) : null; //null means no cached results detected
    }

    @Override
    public int[] createSocket(final int domain, final int type, final int protocol) {
        final BlockingTaskResponse blockingTaskResponse = new BlockingTaskResponse(); // fresh
        final CountDownLatch latch = new CountDownLatch(1);
        // The observer copies the task's result into blockingTaskResponse. A skipped or failed
        // call leaves response at -1, and tunnelState is HAVE_TUNNEL (0) only if a tunnel object
        // existed.
        final BlockingTask s = new SocketCreate(domain, type, protocol, new BlockingTaskObserver("createSocket", blockingTaskResponse, latch));
        final BlockingTaskResponse r = mimicLooper.postMessage(s, blockingTaskResponse, latch, 60);
        return new int[]{r.tunnelState, r.response};
    }

    @Override
    public int[] openSocket(int socket, int type, byte[] ip, int port) {
        final BlockingTaskResponse blockingTaskResponse = new BlockingTaskResponse(); // fresh
        final CountDownLatch latch = new CountDownLatch(1);
        final BlockingTask s = new SocketOpen(socket, type, ip, port, new BlockingTaskObserver("openSocket", blockingTaskResponse, latch));
        final BlockingTaskResponse r = mimicLooper.postMessage(s, blockingTaskResponse, latch, 60);
        return new int[]{r.tunnelState, r.response};
    }

    @Override
    public int[] closeSocket(int socket) {
        final BlockingTaskResponse blockingTaskResponse = new BlockingTaskResponse(); // fresh
        final CountDownLatch latch = new CountDownLatch(1);
        final BlockingTask s = new SocketClose(socket, new BlockingTaskObserver("closeSocket", blockingTaskResponse, latch));
        final BlockingTaskResponse r = mimicLooper.postMessage(s, blockingTaskResponse, latch, 60);
        return new int[]{r.tunnelState, r.response};
    }

    /**
     * Answers a single lookup on the looper; both branches report to TentaHostResolver keyed by
     * requestId, directly for fake addresses and from the listener for Gotenta.
     */
    final class DnsRequest extends MimicTask {
        @NonNull private final String hostname;
        private final long requestId;
        @Nullable private final DnsData dnsData;

        private DnsRequest(@NonNull final String hostname, final long requestId, @Nullable final DnsData dnsData) {
            this.hostname = hostname;
            this.requestId = requestId;
            this.dnsData = dnsData;
        }

        @Override
        boolean run(final MimicLooper.MimicLooperCallback callback) {
            final boolean mimicActive = (callback.activeTunnel != null);
            if (mimicActive) {
                // Passing false makes FakeIpManager create addresses when none are stored, so
                // while the tunnel is up a lookup always reports status 0 with an IPv4 and an IPv6
                // address.
                final byte[][] fakeIpBytes = fakeIpManager.generate(hostname, false);
                TentaHostResolver.getInstance().onResolved(0, fakeIpBytes, requestId);
            } else {
                // The listener carries requestId, so the asynchronous answer reaches the caller
                // that asked.
                Gotenta.resolveHostAsync(hostname, dnsData, new GoResolveListener(requestId), null);
            }

            return true;
        }

        @Override
        public boolean preRun(final boolean mimicConnected) {
            return true;
        }

        private class GoResolveListener implements ResolveListener {
            private long xRequestId;

            GoResolveListener(final long requestId) {
                xRequestId = requestId;
            }

            @Override
            public void resolved(final String host, final IpList ipList) {
                // An empty list is reported with status -105 and no addresses; any other list is
                // converted and reported with status 0.
                if (ipList.isEmpty()) {
                    TentaHostResolver.getInstance().onResolved(-105, null, xRequestId);
                } else {
                    TentaHostResolver.getInstance().onResolved(0, HostResolverDelegate.convertIpList(ipList), xRequestId);
                }
            }
        }
    }

    private final class SocketCreate extends BlockingTask {
        private final int domain;
        private final int type;
        private final int protocol;

        private SocketCreate(final int domain, final int type, final int protocol, final BlockingTaskObserver observer) {
            super(observer);
            this.domain = domain;
            this.type = type;
            this.protocol = protocol;
        }

        @Override
        BlockingTaskResponse blockingCall(@NonNull final MimicTunnel c) throws Exception {
            // The tunnel's long result is cast to int and becomes response, with tunnelState
            // HAVE_TUNNEL.
            return new BlockingTaskResponse((int) c.socket(domain, type, protocol));
        }
    }

    private final class SocketOpen extends BlockingTask {
        private final int socket;
        private final int type;
        private final byte[] ip;
        private final int port;

        private SocketOpen(final int socket, final int type, final byte[] ip, final int port, final BlockingTaskObserver observer) {
            super(observer);
            this.socket = socket;
            this.type = type;
            this.ip = ip;
            this.port = port;
        }

        @Override
        BlockingTaskResponse blockingCall(@NonNull final MimicTunnel tunnel) throws Exception {
            // A fake address maps back to the name it was generated for, and any other address
            // becomes its literal text, so the tunnel always connects by a host string.
            String host = fakeIpManager.lookup(ip);
            // A 4-byte address gives 2 and a 16-byte one gives 10; lookup above has already thrown
            // on any other length.
            long addrLen = ip.length == 4 ? 2 : 10; // AF_INET : AF_INET6
            return new BlockingTaskResponse((int) tunnel.socketConnect(socket, addrLen, type, host, port));
        }
    }

    private final class SocketClose extends BlockingTask {
        private final int socket;

        private SocketClose(final int socket, final BlockingTaskObserver observer) {
            super(observer);
            this.socket = socket;
        }

        @Override
        BlockingTaskResponse blockingCall(@NonNull final MimicTunnel c) throws Exception {
            // A failing socketClose is caught here, so a close that reaches the tunnel returns
            // SYSCALL_SUCCESS (0) or WRAP_OP_FAILURE (-1), never the default.
            try {
                c.socketClose(socket);
                return new BlockingTaskResponse(SYSCALL_SUCCESS);
            } catch (Exception ignore) {
                return new BlockingTaskResponse(WRAP_OP_FAILURE);
            }
        }
    }

    private final class BrowserMimicLooper extends MimicLooper {
        private BrowserMimicLooper(final String name) {
            super(name);
        }

        public BrowserMimicLooper(final String name, final int priority) {
            super(name, priority);
        }

        /**
         * Routes the gateway's socket calls through MimicGateway only while connected; on
         * disconnect the delegate is cleared again.
         */
        @Override
        protected void onStateConnected() {
            MimicSocketGateway.setDelegate(new MimicGateway());
        }

        @Override
        protected void onStateDisconnected() {
            MimicSocketGateway.setDelegate(null);
        }
    }
}
