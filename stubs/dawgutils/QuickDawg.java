// Stand-in for the gomobile binding dawgutils.QuickDawg (Go autocomplete graph library): prefix lookup over ranked words.
package dawgutils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class QuickDawg {
    final TreeMap<String, Long> ranks;
    final long graphv;

    QuickDawg(Map<String, Long> ranks, long graphv) {
        this.ranks = new TreeMap<>(ranks);
        this.graphv = graphv;
    }

    /** Up to max words that start with key, highest rank first, joined by sep; "" when none. */
    public String hackyAutoComplete(String key, String sep, long max) {
        final String k = key.toLowerCase(Locale.ROOT);
        final List<Map.Entry<String, Long>> hits = new ArrayList<>(ranks.subMap(k, k + Character.MAX_VALUE).entrySet());
        hits.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        final StringBuilder out = new StringBuilder();
        for (int i = 0; i < hits.size() && i < max; i++) {
            if (i > 0) out.append(sep);
            out.append(hits.get(i).getKey());
        }
        return out.toString();
    }

    public QuickDawgCompact compactWrapper() {
        final StringBuilder words = new StringBuilder();
        final StringBuilder rank = new StringBuilder();
        for (Map.Entry<String, Long> e : ranks.entrySet()) {
            words.append(e.getKey()).append('\n');
            rank.append(e.getValue()).append('\n');
        }
        final QuickDawgCompact c = new QuickDawgCompact();
        c.setBufpre(words.toString().getBytes(StandardCharsets.UTF_8));
        c.setBufpost(Long.toString(graphv).getBytes(StandardCharsets.UTF_8));
        c.setBufrank(rank.toString().getBytes(StandardCharsets.UTF_8));
        return c;
    }
}
