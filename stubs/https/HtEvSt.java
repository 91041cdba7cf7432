// Stand-in for the gomobile binding https.HtEvSt (Go HTTPS Everywhere library): upgrades http URLs whose
// host (or a parent domain under a "*." rule) is listed; other URLs come back unchanged.
package https;

import java.net.URI;
import java.util.Locale;
import java.util.Set;

public final class HtEvSt {
    private final Set<String> hosts;
    private final Set<String> wildcards;

    HtEvSt(Set<String> hosts, Set<String> wildcards) {
        this.hosts = hosts;
        this.wildcards = wildcards;
    }

    public String tryRewrite(String url) throws Exception {
        final URI uri = new URI(url);
        if (!"http".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) return url;
        final String host = uri.getHost().toLowerCase(Locale.ROOT);
        boolean listed = hosts.contains(host);
        for (String d = host; !listed && d.indexOf('.') >= 0; ) {
            d = d.substring(d.indexOf('.') + 1);
            listed = wildcards.contains(d);
        }
        return listed ? "https" + url.substring(uri.getScheme().length()) : url;
    }
}
