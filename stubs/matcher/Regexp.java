// Stand-in for the gomobile binding matcher.Regexp (Go regexp bridge; implemented by the app).
package matcher;

public interface Regexp {
    String replace(String input, String replacement);

    String replaceFunc(String input, Replacer replacer);

    Match search(String input);
}
