// Stand-in for the gomobile binding frisky.QueryReceiver (Go latency probe library): one probe's outcome.
// The result is the connect time in microseconds (at least 1), or -1 on failure.
package frisky;

public final class QueryReceiver {
    private final long locationId;
    private final String host;
    private final long port;
    private final String protocol;
    private final double weight;
    long result = -1;
    String resultMessage = "";

    QueryReceiver(long locationId, String host, long port, String protocol, double weight) {
        this.locationId = locationId;
        this.host = host;
        this.port = port;
        this.protocol = protocol;
        this.weight = weight;
    }

    public long getResult() {
        return result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getHost() {
        return host;
    }

    public long getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public double getWeight() {
        return weight;
    }
}
