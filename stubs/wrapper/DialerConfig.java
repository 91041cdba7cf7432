// Stand-in for the gomobile binding wrapper.DialerConfig (Go mimic tunnel library).
package wrapper;

public final class DialerConfig {
    private String caCert;
    private DNSConfig dnsConfig;

    public void setCACert(String caCert) {
        this.caCert = caCert;
    }

    public void setDNSConfig(DNSConfig dnsConfig) {
        this.dnsConfig = dnsConfig;
    }
}
