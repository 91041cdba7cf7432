// Stand-in for the gomobile binding downloaderext.Downloaderext (Go video downloader extension library).
package downloaderext;

import downloader.Browser;
import downloader.Connector;
import gotenta.DnsData;
import wrapper.MimicTunnel;

public abstract class Downloaderext {
    private Downloaderext() {}

    public static void setLoggingEnabled(boolean enabled) {}

    public static Connector newConnectorWithTun(DnsData dns, MimicTunnel tun, Browser browser, String userAgent, String cookies) {
        return new Connector(dns, tun, userAgent, cookies);
    }
}
