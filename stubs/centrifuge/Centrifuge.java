// Stand-in for the gomobile binding centrifuge.Centrifuge (Go Centrifugo client library).
package centrifuge;

public abstract class Centrifuge {
    private Centrifuge() {}

    public static Config defaultConfig() {
        return new Config();
    }

    public static Client new_(String url, Config config) {
        return new Client(url, config);
    }
}
