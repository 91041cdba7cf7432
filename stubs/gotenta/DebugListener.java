// Stand-in for the gomobile binding gotenta.DebugListener (Go tenta networking library).
package gotenta;

public interface DebugListener {
    void debugStr(String s);
}
