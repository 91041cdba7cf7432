// Stand-in for the gomobile binding matcher.Matcher (Go regexp bridge): holds the app's regexp engine,
// which the ublock stand-in uses for "/regexp/" rules.
package matcher;

public abstract class Matcher {
    private Matcher() {}

    private static volatile Engine engine;

    public static void setReEngine(Engine e) {
        engine = e;
    }

    public static Engine getReEngine() {
        return engine;
    }
}
