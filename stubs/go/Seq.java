// Stand-in for the gomobile runtime class go.Seq: no Go library is loaded, the Go reference counting is a no-op.
package go;

public final class Seq {
    private Seq() {}

    public static void touch() {}

    public static void incGoRef(int refnum, Proxy p) {}

    public static void trackGoRef(int refnum, Proxy p) {}

    public interface Proxy {
        int incRefnum();
    }
}
