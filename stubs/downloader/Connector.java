// Stand-in for the HTTP connector of the Go video downloader library (made by downloaderext.Downloaderext).
package downloader;

import gotenta.DnsData;
import gotenta.Gotenta;
import gotenta.HttpHeader;
import gotenta.HttpRequest;
import gotenta.HttpResponse;
import wrapper.MimicTunnel;

public final class Connector {
    private final DnsData dns;
    private final MimicTunnel tun;
    private final String userAgent;
    private final String cookies;

    public Connector(DnsData dns, MimicTunnel tun, String userAgent, String cookies) {
        this.dns = dns;
        this.tun = tun;
        this.userAgent = userAgent;
        this.cookies = cookies;
    }

    HttpResponse open(String url) throws Exception {
        final HttpHeader h = new HttpHeader();
        if (userAgent != null && !userAgent.isEmpty()) h.set("User-Agent", userAgent);
        if (cookies != null && !cookies.isEmpty()) h.set("Cookie", cookies);
        h.set("Range", "bytes=0-0");
        final HttpRequest r = new HttpRequest("GET", url, h, dns, false);
        r.setTun(tun);
        return Gotenta.loadUrlSync(r);
    }
}
