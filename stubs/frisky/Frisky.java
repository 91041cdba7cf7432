// Stand-in for the gomobile binding frisky.Frisky (Go latency probe library).
package frisky;

public abstract class Frisky {
    private Frisky() {}

    public static PingList newPingList() {
        return new PingList();
    }
}
