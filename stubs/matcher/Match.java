// Stand-in for the gomobile binding matcher.Match (Go regexp bridge; implemented by the app).
package matcher;

public interface Match {
    long groups();

    boolean next();

    String groupByIdx(long idx);

    boolean groupPresentByIdx(long idx);

    String groupByName(String name);

    boolean groupPresentByName(String name);
}
