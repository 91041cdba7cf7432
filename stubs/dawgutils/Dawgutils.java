// Stand-in for the gomobile binding dawgutils.Dawgutils (Go autocomplete graph library). Its graph form is
// plain UTF-8 text: an optional "#graphv N" line, then one "word" or "word<TAB>rank" per line.
package dawgutils;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import gotenta.DnsData;
import gotenta.Gotenta;
import gotenta.HttpHeader;
import gotenta.HttpRequest;
import gotenta.HttpResponse;

public abstract class Dawgutils {
    private Dawgutils() {}

    public static void setLogEnabled(boolean enabled) {}

    public static void binaryParse(DawgBinaryParser parser, byte[] data) {
        final Dawg dawg;
        try {
            dawg = parse(data);
        } catch (Exception e) {
            parser.onFailed("unsupported graph data: " + e.getMessage());
            return;
        }
        parser.onCompleted(dawg);
    }

    public static QuickDawg newQuickDawgFromDawg(Dawg dawg) {
        return dawg == null ? null : new QuickDawg(dawg.ranks, dawg.graphv);
    }

    /** Null when the stored buffers are missing or unreadable. */
    public static QuickDawg expandWrapper(QuickDawgCompact c) {
        if (c == null || c.getBufpre() == null || c.getBufpost() == null || c.getBufrank() == null) return null;
        try {
            final String[] words = new String(c.getBufpre(), StandardCharsets.UTF_8).split("\n", -1);
            final String[] ranks = new String(c.getBufrank(), StandardCharsets.UTF_8).split("\n", -1);
            final Map<String, Long> map = new HashMap<>();
            for (int i = 0; i < words.length && i < ranks.length; i++) {
                if (!words[i].isEmpty()) map.put(words[i], Long.parseLong(ranks[i]));
            }
            return new QuickDawg(map, Long.parseLong(new String(c.getBufpost(), StandardCharsets.UTF_8).trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** Downloads the graph, checks its SHA-256 against sha (hex) and parses it; reports through feedback. */
    public static void remoteObtainGraph(String url, String sha, DnsData dnsData, GrapObtainFeedback feedback) {
        final Dawg dawg;
        try {
            final HttpResponse response = Gotenta.loadUrlSync(new HttpRequest("GET", url, new HttpHeader(), dnsData, false));
            final byte[] data = response.readAll();
            if (response.getStatusCode() != 200) throw new Exception("HTTP " + response.getStatusCode());
            final StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            if (sha != null && !sha.isEmpty() && !hex.toString().equalsIgnoreCase(sha.trim())) throw new Exception("sha mismatch");
            dawg = parse(data);
        } catch (Exception e) {
            feedback.onGraphObtainFailed(String.valueOf(e.getMessage()));
            return;
        }
        final QuickDawg quick = newQuickDawgFromDawg(dawg);
        feedback.onGraphObtainSuccess(quick, quick.compactWrapper(), dawg.graphv);
    }

    private static Dawg parse(byte[] data) throws Exception {
        final String text = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(data)).toString();
        if (text.indexOf('\0') >= 0) throw new Exception("not a text graph");
        final Map<String, Long> ranks = new HashMap<>();
        long graphv = 0;
        for (String line : text.split("\r?\n")) {
            if (line.startsWith("#graphv")) {
                graphv = Long.parseLong(line.substring(7).trim());
            } else if (!line.isBlank()) {
                final String[] f = line.split("\t");
                ranks.put(f[0].trim().toLowerCase(Locale.ROOT), f.length > 1 ? Long.parseLong(f[1].trim()) : 0L);
            }
        }
        return new Dawg(ranks, graphv);
    }
}
