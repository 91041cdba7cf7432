/*
 * DNS server record with a name, a TLS flag, and up to three IPv4 addresses, three IPv6 addresses
 * and three hostnames, each in its own slot. One constructor spreads lists into the slots; the
 * other takes every slot directly. Getters expose each slot, and toString prints them all.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DnsEntity extends ATentaData
{
    /**
     * Twelve placeholders, in order: id, name, TLS text, three IPv4, three IPv6 and three hosts.
     * All are %s, so the id is printed through %s as well.
     */
    private static final String FORMAT = "DNS %s (%s) %s IPv4[%s, %s, %s] IPv6[%s %s %s] hosts[%s, %s, %s]";

    private String name;

    private String ipv4_1;
    private String ipv4_2;
    private String ipv4_3;

    private String ipv6_1;
    private String ipv6_2;
    private String ipv6_3;

    private String hostname_1;
    private String hostname_2;
    private String hostname_3;

    private boolean tlsEnabled;

    /**
     * List constructor. Each list must be non-null. The first three entries fill the slots, extra
     * entries are dropped and missing ones stay null. For example, an ip4 list of size 1 sets
     * ipv4_1 and leaves ipv4_2 and ipv4_3 null. State is always ACTIVE and the creation time is
     * now.
     */
    public DnsEntity(final long id, final String name, final boolean tlsEnabled,
                     final List<String> ip4, final List<String> ip6,
                     final List<String> hosts)
    {
        super(id, ACTIVE, new Date());
        this.name = name;
        this.tlsEnabled = tlsEnabled;
        this.ipv4_1 = ip4.size() > 0 ? ip4.get(0) : null;
        this.ipv4_2 = ip4.size() > 1 ? ip4.get(1) : null;
        this.ipv4_3 = ip4.size() > 2 ? ip4.get(2) : null;
        this.ipv6_1 = ip6.size() > 0 ? ip6.get(0) : null;
        this.ipv6_2 = ip6.size() > 1 ? ip6.get(1) : null;
        this.ipv6_3 = ip6.size() > 2 ? ip6.get(2) : null;
        this.hostname_1 = hosts.size() > 0 ? hosts.get(0) : null;
        this.hostname_2 = hosts.size() > 1 ? hosts.get(1) : null;
        this.hostname_3 = hosts.size() > 2 ? hosts.get(2) : null;
    }

    /**
     * Slot-by-slot constructor with an explicit state and creation time; null values are stored as
     * they are.
     */
    public DnsEntity(final long id, final @State byte state,
                     final Date creation, final String name,
                     final String ipv4_1, final String ipv4_2, final String ipv4_3,
                     final String ipv6_1, final String ipv6_2, final String ipv6_3,
                     final String hostname_1, final String hostname_2, final String hostname_3,
                     final boolean tlsEnabled)
    {
        super(id, state, creation);
        this.name = name;
        this.ipv4_1 = ipv4_1;
        this.ipv4_2 = ipv4_2;
        this.ipv4_3 = ipv4_3;
        this.ipv6_1 = ipv6_1;
        this.ipv6_2 = ipv6_2;
        this.ipv6_3 = ipv6_3;
        this.hostname_1 = hostname_1;
        this.hostname_2 = hostname_2;
        this.hostname_3 = hostname_3;
        this.tlsEnabled = tlsEnabled;
    }

    public String getName() { return name; }

    public boolean isTlsEnabled() { return tlsEnabled; }

    @Override
    public String toString()
    {
        // Locale.US keeps the output the same across device locales. Empty slots print as "null".
        return String.format(Locale.US, FORMAT,
                id, name, tlsEnabled ? "TLS" : "NOT secure",
                ipv4_1, ipv4_2, ipv4_3,
                ipv6_1, ipv6_2, ipv6_3,
                hostname_1, hostname_2, hostname_3);
    }

    public String getIpv4_1() { return ipv4_1; }

    public String getIpv4_2() { return ipv4_2; }

    public String getIpv4_3() { return ipv4_3; }

    public String getIpv6_1() { return ipv6_1; }

    public String getIpv6_2() { return ipv6_2; }

    public String getIpv6_3() { return ipv6_3; }

    public String getHostname_1() { return hostname_1; }

    public String getHostname_2() { return hostname_2; }

    public String getHostname_3() { return hostname_3; }
}
