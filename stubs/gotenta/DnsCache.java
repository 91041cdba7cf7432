// Stand-in for the DNS cache of gotenta.DnsData (Go tenta networking library).
package gotenta;

import java.net.InetAddress;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class DnsCache {
    private final ConcurrentHashMap<String, List<InetAddress>> entries = new ConcurrentHashMap<>();

    public void clearCache() {
        entries.clear();
    }

    /** Returns null when the host is not cached. */
    public IpList findHost(String host) {
        final List<InetAddress> found = host == null ? null : entries.get(host.toLowerCase(Locale.ROOT));
        return found == null ? null : new IpList(found);
    }

    void put(String host, List<InetAddress> addresses) {
        entries.put(host.toLowerCase(Locale.ROOT), addresses);
    }

    List<InetAddress> get(String host) {
        return entries.get(host.toLowerCase(Locale.ROOT));
    }
}
