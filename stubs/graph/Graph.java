// Stand-in for the gomobile binding graph.Graph (Go word graph library used by ublock).
package graph;

public abstract class Graph {
    private Graph() {}

    static {
        go.Seq.touch();
    }

    public static void touch() {}

    public static void setLoggingEnabled(boolean enabled) {}
}
