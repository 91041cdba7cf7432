package com.torbelix.android.utils;

import gotenta.DnsData;

/**
 * The DNS setup of requests that name no zone DNS: an empty server list, which resolves through
 * the system resolver.
 */
public final class DnsUtils {

    public static final DnsData dnsData = new DnsData();

    private DnsUtils() {
    }

    public static DnsData getDnsData() {
        return dnsData;
    }
}
