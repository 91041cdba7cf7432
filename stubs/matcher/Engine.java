// Stand-in for the gomobile binding matcher.Engine (Go regexp bridge; implemented by the app).
package matcher;

public interface Engine {
    Regexp compile(String re, long flags);

    String quote(String s);

    long flagCaseInsensitive();

    long flagDotAll();

    long flagExtended();

    long flagMultiline();

    long flagUnicode();
}
