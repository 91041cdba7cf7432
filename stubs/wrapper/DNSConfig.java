// Stand-in for the gomobile binding wrapper.DNSConfig (Go mimic tunnel library): DNS servers for a tunnel.
package wrapper;

import java.util.ArrayList;
import java.util.List;

public final class DNSConfig {
    private final List<String> ips = new ArrayList<>();
    private final List<String> hostnames = new ArrayList<>();

    public void addIP(String ip) {
        ips.add(ip);
    }

    public void addHostname(String hostname) {
        hostnames.add(hostname);
    }
}
