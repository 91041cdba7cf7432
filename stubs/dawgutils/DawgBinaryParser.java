// Stand-in for the gomobile binding dawgutils.DawgBinaryParser (Go autocomplete graph library).
package dawgutils;

public interface DawgBinaryParser {
    void onCompleted(Dawg dawg);

    void onFailed(String reason);

    void onDebug(String message);
}
