// Stand-in for the gomobile binding centrifuge.Config (Go Centrifugo client library).
package centrifuge;

public final class Config {
    long pingIntervalMs = 25000L;
    long readTimeoutMs = 5000L;
    long writeTimeoutMs = 1000L;

    public void setPingIntervalMilliseconds(long v) {
        pingIntervalMs = v;
    }

    public void setReadTimeoutMilliseconds(long v) {
        readTimeoutMs = v;
    }

    public void setWriteTimeoutMilliseconds(long v) {
        writeTimeoutMs = v;
    }
}
