// Stand-in for the gomobile binding matcher.Replacer (Go regexp bridge; implemented by the app).
package matcher;

public interface Replacer {
    String replacement(Match match);
}
