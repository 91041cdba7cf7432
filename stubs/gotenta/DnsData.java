// Stand-in for the gomobile binding gotenta.DnsData (Go tenta networking library). Names are resolved by
// the configured servers in turn (DnsWire; DNS over TLS when enabled and a server name is set), with no
// servers (or for localhost and address literals) by the system resolver, and cached here.
package gotenta;

import com.google.common.net.InetAddresses;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public final class DnsData {
    private final DnsCache dnsCache = new DnsCache();
    private final ServerList serverList = new ServerList();
    private DebugListener listener;
    private boolean tlsEnabled;
    private long queryTimeout = 3000L;

    public DnsCache getDnsCache() {
        return dnsCache;
    }

    public ServerList getServerList() {
        return serverList;
    }

    public DebugListener getListener() {
        return listener;
    }

    public void setListener(DebugListener listener) {
        this.listener = listener;
    }

    public void setTLSEnabled(boolean enabled) {
        tlsEnabled = enabled;
    }

    public long getQueryTimeout() {
        return queryTimeout;
    }

    public void setQueryTimeout(long ms) {
        queryTimeout = ms;
    }

    List<InetAddress> resolve(String host) throws UnknownHostException {
        final List<InetAddress> cached = dnsCache.get(host);
        if (cached != null) return cached;
        final List<InetAddress> found;
        try {
            found = CompletableFuture.supplyAsync(() -> {
                try {
                    return lookup(host);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }).get(queryTimeout > 0 ? queryTimeout : 3000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            debug("resolve " + host + " failed: " + e);
            throw new UnknownHostException(host);
        }
        dnsCache.put(host, found);
        debug("resolved " + host + " -> " + found + (tlsEnabled ? " (tls requested)" : ""));
        return found;
    }

    private List<InetAddress> lookup(String host) throws IOException {
        final List<String> servers, names;
        synchronized (serverList) {
            servers = new ArrayList<>(serverList.servers);
            names = new ArrayList<>(serverList.serverNames);
        }
        if (servers.isEmpty() || host.equalsIgnoreCase("localhost") || InetAddresses.isInetAddress(host)) {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
        final int timeout = (int) Math.max(500L, (queryTimeout > 0 ? queryTimeout : 3000L) / servers.size());
        for (int i = 0; i < servers.size(); i++) {
            final String name = tlsEnabled && !names.isEmpty() ? names.get(Math.min(i, names.size() - 1)) : null;
            try {
                final List<InetAddress> found = DnsWire.lookup(servers.get(i), name, host, timeout);
                if (!found.isEmpty()) return found;
            } catch (IOException e) {
                debug("server " + servers.get(i) + ": " + e);
            }
        }
        throw new UnknownHostException(host);
    }

    private void debug(String s) {
        final DebugListener l = listener;
        if (l != null) l.debugStr(s);
    }
}
