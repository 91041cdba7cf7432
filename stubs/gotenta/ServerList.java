// Stand-in for the DNS server list of gotenta.DnsData (Go tenta networking library).
package gotenta;

import java.util.ArrayList;
import java.util.List;

public final class ServerList {
    final List<String> servers = new ArrayList<>();
    final List<String> serverNames = new ArrayList<>();

    public synchronized void clear() {
        servers.clear();
        serverNames.clear();
    }

    public synchronized void addServer(String ip) {
        servers.add(ip);
    }

    public synchronized void addServerName(String name) {
        serverNames.add(name);
    }
}
