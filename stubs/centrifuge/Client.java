// Stand-in for the gomobile binding centrifuge.Client (Go Centrifugo client library). It does not speak the
// Centrifugo protocol: connect() checks that the server accepts a TCP connection and reports onConnect,
// or onDisconnect with the reason; no publications ever arrive.
package centrifuge;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public final class Client {
    private final String url;
    private final Config config;
    private String token;
    private volatile boolean connected;
    private PrivateSubHandler privateSubHandler;
    private ConnectHandler connectHandler;
    private DisconnectHandler disconnectHandler;
    private RefreshHandler refreshHandler;

    Client(String url, Config config) {
        this.url = url;
        this.config = config;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void onPrivateSub(PrivateSubHandler h) {
        privateSubHandler = h;
    }

    public void onConnect(ConnectHandler h) {
        connectHandler = h;
    }

    public void onDisconnect(DisconnectHandler h) {
        disconnectHandler = h;
    }

    public void onRefresh(RefreshHandler h) {
        refreshHandler = h;
    }

    boolean isConnected() {
        return connected;
    }

    /**
     * The token, the private-subscription handler and the refresh handler are stored but never
     * used, unlike the gomobile client, which sends the token when connecting; the TCP check times
     * out after the configured read timeout, at least 1000 ms.
     */
    public void connect() {
        final Thread t = new Thread(() -> {
            try {
                final URI uri = URI.create(url);
                final boolean secure = "wss".equals(uri.getScheme()) || "https".equals(uri.getScheme());
                final int port = uri.getPort() > 0 ? uri.getPort() : (secure ? 443 : 80);
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(uri.getHost(), port), (int) Math.max(1000L, config.readTimeoutMs));
                }
            } catch (Exception e) {
                connected = false;
                if (disconnectHandler != null) disconnectHandler.onDisconnect(this, new DisconnectEvent());
                return;
            }
            connected = true;
            if (connectHandler != null) connectHandler.onConnect(this, new ConnectEvent());
        }, "centrifuge");
        t.setDaemon(true);
        t.start();
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        if (disconnectHandler != null) disconnectHandler.onDisconnect(this, new DisconnectEvent());
    }

    public Subscription newSubscription(String channel) {
        return new Subscription(this, channel);
    }

    public static final class PrivateSubEvent {
        PrivateSubEvent() {}
    }

    public interface PrivateSubHandler {
        String onPrivateSub(Client client, PrivateSubEvent event);
    }

    public interface ConnectHandler {
        void onConnect(Client client, ConnectEvent event);
    }

    public interface DisconnectHandler {
        void onDisconnect(Client client, DisconnectEvent event);
    }

    public interface RefreshHandler {
        String onRefresh(Client client);
    }
}
