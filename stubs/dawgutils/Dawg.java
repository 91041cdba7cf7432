// Stand-in for the gomobile binding dawgutils.Dawg (Go autocomplete graph library): a parsed word graph.
package dawgutils;

import java.util.Map;

public final class Dawg {
    final Map<String, Long> ranks;
    final long graphv;

    Dawg(Map<String, Long> ranks, long graphv) {
        this.ranks = ranks;
        this.graphv = graphv;
    }

    public long getGraphv() {
        return graphv;
    }
}
