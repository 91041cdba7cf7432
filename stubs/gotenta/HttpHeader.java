// Stand-in for the gomobile binding gotenta.HttpHeader (Go tenta networking library).
package gotenta;

import java.util.ArrayList;
import java.util.List;

public final class HttpHeader {
    final List<String[]> entries = new ArrayList<>();

    public synchronized void add(String key, String value) {
        entries.add(new String[]{key, value});
    }

    public synchronized void set(String key, String value) {
        entries.removeIf(e -> e[0].equalsIgnoreCase(key));
        add(key, value);
    }

    synchronized boolean has(String key) {
        for (String[] e : entries) if (e[0].equalsIgnoreCase(key)) return true;
        return false;
    }

    @Override
    public synchronized String toString() {
        final StringBuilder b = new StringBuilder("HttpHeader{");
        for (String[] e : entries) b.append(e[0]).append(": ").append(e[1]).append(", ");
        return b.append('}').toString();
    }
}
