// Stand-in for the gomobile binding gotenta.DnsData (Go tenta networking library). Names are resolved
// with the system resolver (the configured servers are kept but not queried) and cached here.
package gotenta;

import java.net.InetAddress;
import java.net.UnknownHostException;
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
                    return Arrays.asList(InetAddress.getAllByName(host));
                } catch (UnknownHostException e) {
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

    private void debug(String s) {
        final DebugListener l = listener;
        if (l != null) l.debugStr(s);
    }
}
