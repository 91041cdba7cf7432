// Robolectric shadow standing in for the native (Go) side of the gomobile class selvovel.Selvovel.
// The phishing filter's form is plain UTF-8 text, one listed host or URL per line; it is read from the
// file that the app's call names in the last argument, else from the filter bytes. No remote lookups.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import gotenta.DnsData;
import selvovel.PhishClient;
import selvovel.Selvovel;

@Implements(value = Selvovel.class, isInAndroidSdk = false)
public class ShadowSelvovel {
    @Implementation
    protected static void _init() {}

    @Implementation
    protected static PhishClient newClient(DnsData data, String endpoint, byte[] filter, String apiKey) throws Exception {
        final File file = apiKey == null ? null : new File(apiKey);
        final byte[] list = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : filter;
        final Set<String> entries = new HashSet<>();
        if (list != null) {
            for (String line : new String(list, StandardCharsets.UTF_8).split("\r?\n")) {
                if (!line.isBlank()) entries.add(line.trim().toLowerCase(Locale.ROOT));
            }
        }
        return new ListPhishClient(entries);
    }

    static final class ListPhishClient implements PhishClient {
        private final Set<String> entries;

        ListPhishClient(Set<String> entries) {
            this.entries = entries;
        }

        /** True when the URL or its host (or a parent domain of it) is listed. */
        @Override
        public boolean contains(String url) throws Exception {
            final String u = url.trim().toLowerCase(Locale.ROOT);
            if (entries.contains(u)) return true;
            String host = URI.create(u.contains("://") ? u : "http://" + u).getHost();
            while (host != null && !host.isEmpty()) {
                if (entries.contains(host)) return true;
                final int dot = host.indexOf('.');
                host = dot < 0 ? null : host.substring(dot + 1);
            }
            return false;
        }

        @Override
        public boolean remoteLookup(String url) throws Exception {
            return contains(url);
        }

        @Override
        public void close() {}

        @Override
        public long revision() {
            return 0L;
        }
    }
}
