// Stand-in for the gomobile binding gotenta.HttpRequest (Go tenta networking library).
package gotenta;

import wrapper.MimicTunnel;

public final class HttpRequest {
    final String method;
    final String url;
    final HttpHeader header;
    final DnsData dnsData;
    private byte[] body;
    MimicTunnel tun;

    /** The last flag is accepted as the callers pass it (always false) and has no effect here. */
    public HttpRequest(String method, String url, HttpHeader header, DnsData dnsData, boolean unused) {
        this.method = method == null || method.isEmpty() ? "GET" : method;
        this.url = url;
        this.header = header != null ? header : new HttpHeader();
        this.dnsData = dnsData;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /** The request is sent directly; the stand-in tunnel carries no HTTP traffic. */
    public void setTun(MimicTunnel tun) {
        this.tun = tun;
    }
}
