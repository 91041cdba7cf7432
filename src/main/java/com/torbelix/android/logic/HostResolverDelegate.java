/*
 * Binds a DNS configuration to a zone and passes host lookups to the browser's MimicManager along
 * with a DnsData built for that zone. A static SparseArray keeps one DnsData per zone, so every
 * delegate and every setup call for the same zone share and reconfigure the same object, including
 * its cache. The constructor calls setup without clearing the cache, while clearCache empties it
 * for a zone that setup has already seen. The network-change callbacks do nothing.
 */
package com.torbelix.android.logic;

import android.util.SparseArray;

import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.net.TentaHostResolver;

import gotenta.DebugListener;
import gotenta.DnsData;
import gotenta.IpList;

public class HostResolverDelegate implements TentaHostResolver.IDelegate {

    private static final String FORMAT = "HostResolver %1$s on zone %2$s";
    public static final String TAG = "gotentaDns";

    /**
     * Maps zone ID to resolver data; the long zone IDs are narrowed to int keys, and the shown
     * code only adds or replaces entries.
     */
    private static final SparseArray<DnsData> DNS_DATA = new SparseArray<>();

    private final DnsData dd;
    private final Dns dns;
    private final long zoneId;

    public HostResolverDelegate(long zoneId, Dns dns) {
        this.dns = dns;
        this.zoneId = zoneId;

        this.dd = setup(zoneId, dns, false);
    }

    public DnsData getdnsData() {
        return dd;
    }

    public Dns getDns() {
        return dns;
    }

    public long getZoneId() {
        return zoneId;
    }

    /**
     * True only when a Dns is held and both the zone ID and the Dns ID equal the given ones.
     */
    public boolean matches(long zoneId, long dnsId) {
        return dns != null && this.zoneId == zoneId && dns.getId() == dnsId;
    }

    @Override
    public void onDNSChanged() {
    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {}

    @Override
    public void onIPAddressChanged() {}

    @Override
    public void onInitialDNSConfigRead() {}

    @Override
    public void resolve(String host, long requestId) {
        MimicManager.forBrowser().resolveHost(host, requestId, dd);
    }

    @Override
    public byte[][] resolveCache(String host) {
        return MimicManager.forBrowser().resolveHostCached(host, dd);
    }

    @Override
    public String toString() {
        return String.format(FORMAT, dns.getName(), zoneId);
    }

    // Static state

    public static void clearCache(final int zoneId) {
        // Does nothing for a zone that setup has not seen.
        final DnsData dd = DNS_DATA.get(zoneId);
        if (dd != null)
            dd.getDnsCache().clearCache();
    }

    public static DnsData setup(long zoneId, Dns dns, boolean clear) {
        return setup(zoneId, dns.isTlsEnabled(), dns.getIp4Addresses(), dns.getHostNames(), clear);
    }

    /** The same for a DNS entry of the dns repository. */
    public static DnsData setup(long zoneId, com.torbelix.android.dns.model.Dns dns, boolean clear) {
        return setup(zoneId, dns.isTlsEnabled(), dns.getIp4Addresses(), dns.getHostNames(), clear);
    }

    private static DnsData setup(long zoneId, boolean tlsEnabled, java.util.List<String> ip4Addresses,
                                 java.util.List<String> hostNames, boolean clear) {
        final DnsData dd;
        // A zone seen before keeps its DnsData object and its cache (emptied only when clear is
        // set), but its server list is emptied, so the lists passed in replace the old servers
        // rather than add to them.
        if (DNS_DATA.get((int) zoneId) == null) {
            dd = new DnsData();
        } else {
            dd = DNS_DATA.get((int) zoneId);
            if (clear)
                dd.getDnsCache().clearCache();

            dd.getServerList().clear();
        }

        // Every call installs a fresh listener that discards the debug strings.
        dd.setListener(new DebugListener() {
            @Override
            public void debugStr(String s) {
            }
        });

        dd.setTLSEnabled(tlsEnabled);

        for (String ipServer : ip4Addresses) {
            // Null entries in either list are skipped.
            if (ipServer == null) continue;
            dd.getServerList().addServer(ipServer);
        }

        for (String dOTServer : hostNames) {
            if (dOTServer == null) continue;
            dd.getServerList().addServerName(dOTServer);
        }

        // DNS over TLS gets twice the plain timeout: 6000 ms instead of 3000 ms.
        dd.setQueryTimeout(tlsEnabled ? 6_000L : 3_000L); // in msecs

        // For a known zone this stores the same object again.
        DNS_DATA.put((int) zoneId, dd);

        return dd;
    }

    /**
     * Copies each address out of the IpList into one byte array per entry, so two entries give a
     * 2-element array; an empty list yields null, not a zero-length array.
     */
    public static byte[][] convertIpList(IpList ipList) {
        byte[][] out = null;

        if (!ipList.isEmpty()) {
            int count = (int) ipList.count();
            out = new byte[count][];
            for (int i = 0; i < count; i++) {
                out[i] = ipList.ipAt(i);
            }
        }

        return out;
    }

}
