// Stand-in for the gomobile binding https.Https (Go HTTPS Everywhere library). Its rule form is plain
// UTF-8 text: one host per line ("*.example.com" for all subdomains), '#' starts a comment line.
package https;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class Https {
    private Https() {}

    public static void setLogEnabled(boolean enabled) {}

    public static HtEvSt decode(byte[] rules) throws Exception {
        final String text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(rules)).toString();
        if (text.indexOf('\0') >= 0) throw new Exception("unsupported rule data");
        final Set<String> hosts = new HashSet<>();
        final Set<String> wildcards = new HashSet<>();
        for (String line : text.split("\r?\n")) {
            final String l = line.trim().toLowerCase(Locale.ROOT);
            if (l.isEmpty() || l.startsWith("#")) continue;
            if (l.startsWith("*.")) wildcards.add(l.substring(2));
            else hosts.add(l);
        }
        return new HtEvSt(hosts, wildcards);
    }
}
