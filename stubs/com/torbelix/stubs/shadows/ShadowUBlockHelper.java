// Robolectric shadow standing in for the native (Go) side of the gomobile class ublock.UBlockHelper.
// Rules, one per line: "host" or "||host^" blocks the host and its subdomains, "/regexp/" blocks matching
// URLs (through matcher.Matcher's engine), "@@" before a rule makes it an exception; "!", "#" and "["
// lines are comments. A helper without rules matches nothing.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import matcher.Engine;
import matcher.Matcher;
import ublock.UBlockHelper;

@Implements(value = UBlockHelper.class, isInAndroidSdk = false)
public class ShadowUBlockHelper {
    private static final long ACTION_ALLOW = 1L;
    private static final long ACTION_BLOCK = 2L;
    private static final Map<Integer, Rules> ATTACHED = new ConcurrentHashMap<>();

    @RealObject
    private UBlockHelper real;
    private Rules rules;

    static void attach(int refnum, Rules rules) {
        ATTACHED.put(refnum, rules);
    }

    @Implementation
    protected static int __New() {
        return GoRefs.next();
    }

    private synchronized Rules rules() {
        if (rules == null) {
            final Rules r = ATTACHED.remove(real.incRefnum());
            rules = r != null ? r : new Rules();
        }
        return rules;
    }

    @Implementation
    protected boolean search(String u) throws Exception {
        final Rules r = rules();
        return r.block.matches(u) && !r.allow.matches(u);
    }

    /** ACTION_BLOCK when a blocking rule matches the request and no exception does, else ACTION_ALLOW. */
    @Implementation
    protected long testM(String hostname, String srcHostname, String requestType) throws Exception {
        return search(hostname) ? ACTION_BLOCK : ACTION_ALLOW;
    }

    static final class Rules {
        final RuleSet block = new RuleSet();
        final RuleSet allow = new RuleSet();

        static Rules parse(byte[] data) throws Exception {
            final String text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
            if (text.indexOf('\0') >= 0) throw new Exception("unsupported filter data");
            final Rules rules = new Rules();
            for (String line : text.split("\r?\n")) {
                String l = line.trim();
                if (l.isEmpty() || l.startsWith("!") || l.startsWith("#") || l.startsWith("[")) continue;
                final RuleSet set = l.startsWith("@@") ? rules.allow : rules.block;
                if (l.startsWith("@@")) l = l.substring(2);
                if (l.length() > 2 && l.startsWith("/") && l.endsWith("/")) {
                    set.regexps.add(l.substring(1, l.length() - 1));
                } else {
                    if (l.startsWith("||")) l = l.substring(2);
                    if (l.endsWith("^")) l = l.substring(0, l.length() - 1);
                    set.hosts.add(l.toLowerCase(Locale.ROOT));
                }
            }
            return rules;
        }
    }

    static final class RuleSet {
        final Set<String> hosts = new HashSet<>();
        final List<String> regexps = new ArrayList<>();

        boolean matches(String urlOrHost) {
            String host = urlOrHost;
            if (urlOrHost.contains("://")) {
                try {
                    host = URI.create(urlOrHost).getHost();
                } catch (Exception e) {
                    host = null;
                }
            }
            for (String h = host == null ? "" : host.toLowerCase(Locale.ROOT); !h.isEmpty(); ) {
                if (hosts.contains(h)) return true;
                final int dot = h.indexOf('.');
                h = dot < 0 ? "" : h.substring(dot + 1);
            }
            final Engine engine = Matcher.getReEngine();
            for (String re : regexps) {
                final boolean hit = engine != null ? engine.compile(re, 0).search(urlOrHost) != null
                        : java.util.regex.Pattern.compile(re).matcher(urlOrHost).find();
                if (hit) return true;
            }
            return false;
        }
    }
}
