// Part of the Robolectric shadows that stand in for the native (Go) side of the gomobile bindings:
// hands out the Go object handles ("refnums") that the checked-in proxies keep.
package com.torbelix.stubs.shadows;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

final class GoRefs {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private GoRefs() {}

    static int next() {
        return NEXT.getAndIncrement();
    }

    /** "host:port" or "[v6]:port". */
    static InetSocketAddress address(String host, String port) {
        String h = host;
        String p = port;
        if (p == null || p.isEmpty()) {
            final int colon = host.lastIndexOf(':');
            if (colon < 0) throw new IllegalArgumentException("no port in " + host);
            h = host.substring(0, colon);
            p = host.substring(colon + 1);
        }
        if (h.startsWith("[") && h.endsWith("]")) h = h.substring(1, h.length() - 1);
        return InetSocketAddress.createUnresolved(h, Integer.parseInt(p.trim()));
    }
}
