package com.torbelix.android.mimic;

import android.os.Handler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Hands out fake addresses per host name and maps them back. Both maps always change together, so
 * every stored address resolves to exactly one name.
 */
public class FakeIpManager {
    private static final boolean EXPIRE_DEBUG = false;
    private static final int TTL = 60 * 1000;

    private final Random rng = new Random();
    private final Map<String, IpsEntry> nameToIps = new LinkedHashMap<>();
    private final Map<Ip, String> ipToName = new HashMap<>();
    private boolean expireTaskScheduled = false;

    /**
     * Returns two fake IP addresses for the given domain name, one in IPv4 and one in IPv6
     * format, generating and storing them if none are stored yet. Generated addresses are
     * unique across all stored addresses and stay stored for about {@link #TTL} milliseconds,
     * after which {@link #expire()} drops them.
     * <p>
     * If {@code onlyCache} is set, returns null when no addresses are stored for the name.
     */
    public synchronized byte[][] generate(String name, boolean onlyCache) {
        IpsEntry entry = nameToIps.get(name);
        Ip[] ips = entry != null ? entry.ips : null; // reuse addresses that have not expired yet
        if (ips == null) {
            if (onlyCache) return null; // only report stored entries

            Ip4 ip4;
            // Retries until the address is unused. Only 255 × 256 × 256 IPv4 and 2^24 IPv6 values
            // exist.
            do ip4 = generateIp4(); while (ipToName.containsKey(ip4));
            Ip6 ip6;
            do ip6 = generateIp6(); while (ipToName.containsKey(ip6));
            ips = new Ip[]{ip4, ip6};

            nameToIps.put(name, new IpsEntry(ips));
            ipToName.put(ip4, name);
            ipToName.put(ip6, name);

            // Entries are inserted in deadline order because a name is only put when it is absent.
            // This lets expire stop at the first entry that has not expired.
            scheduleExpireTask();
        }

        // The result is always {IPv4, IPv6}, in that order.
        return new byte[][]{ips[0].getAddress(), ips[1].getAddress()};
    }

    /**
     * Returns the DNS name previously registered for the given IP address, if any. Otherwise
     * just returns the address formatted as a literal string.
     */
    public synchronized String lookup(byte[] address) {
        Ip ip = Ip.fromAddress(address);
        String name = ipToName.get(ip);
        return name != null ? name : ip.toString();
    }

    private synchronized void expire() {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, IpsEntry>> it = nameToIps.entrySet().iterator(); it.hasNext(); ) {
            IpsEntry entry = it.next().getValue();
            // Later entries have later deadlines, so none of them can have expired either.
            if (now <= entry.deadline) break;

            Ip[] ips = entry.ips;
            ipToName.remove(ips[0]);
            ipToName.remove(ips[1]);

            it.remove();
        }
    }

    private synchronized void scheduleExpireTask() {
        if (expireTaskScheduled) return;
        expireTaskScheduled = true;

        // The Handler uses the Looper of the thread that schedules it, so that thread needs a
        // Looper. The task re-arms every TTL (60 s) until the maps are empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (FakeIpManager.this) {
                    expire();
                    expireTaskScheduled = false;

                    // keep expiring while entries remain
                    if (!nameToIps.isEmpty()) {
                        scheduleExpireTask();
                    }
                }
            }
        }, TTL);
    }

    private Ip4 generateIp4() {
        byte[] addr = {
                127,
                (byte)(rng.nextInt(255) + 1),
                (byte)rng.nextInt(256),
                (byte)rng.nextInt(256),
        };
        return new Ip4(addr);
    }

    // Something with a prefix of fe80
    private Ip6 generateIp6() {
        byte[] addr = new byte[16];
        addr[0] = (byte)0xFE;
        addr[1] = (byte)0x80;
        // Only the last three bytes vary. For example, 0x12, 0x34, 0x56 give fe80::12:3456.
        addr[13] = (byte)rng.nextInt(256);
        addr[14] = (byte)rng.nextInt(256);
        addr[15] = (byte)rng.nextInt(256);
        return new Ip6(addr);
    }

    private static class IpsEntry {
        private final Ip[] ips;
        private final long deadline;

        public IpsEntry(Ip[] ips) {
            this.ips = ips;
            this.deadline = System.currentTimeMillis() + TTL;
        }
    }

    private static abstract class Ip {
        public abstract byte[] getAddress();

        private static Ip fromAddress(byte[] address) {
            if (address.length == Ip4.LENGTH) return new Ip4(address);
            if (address.length == Ip6.LENGTH) return new Ip6(address);
            // Any length other than 4 or 16 throws, which fails the calling lookup.
            throw new RuntimeException("Invalid address length: " + address.length);
        }
    }

    private static class Ip4 extends Ip {
        private static final int LENGTH = 4;

        private final byte[] address;

        // compact value is used to speed up the map operations.
        private final int compact;

        private Ip4(byte[] address) {
            this.address = address;
            int _compact = (address[1] << 16) & 0x00FF0000;
            _compact |= (address[2] << 8) & 0x0000FF00;
            _compact |= address[3] & 0x000000FF;
            _compact |= (address[0] << 24) & 0xFF000000;
            this.compact = _compact;
        }

        @Override
        public byte[] getAddress() {
            return address;
        }

        public String toString() {
            return String.format(Locale.US, "%d.%d.%d.%d", address[0] & 0xFF, address[1] & 0xFF, address[2] & 0xFF, address[3] & 0xFF);
        }

        public boolean equals(Object other) {
            return other instanceof Ip4 && ((Ip4)other).compact == compact;
        }

        public int hashCode() {
            return compact;
        }
    }

    private static class Ip6 extends Ip {
        private static final int LENGTH = 16;

        private final byte[] address;

        private Ip6(byte[] address) {
            this.address = address;
        }

        @Override
        public byte[] getAddress() {
            return address;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < address.length; i += 2) {
                if (i != 0) sb.append(':');
                // Each pair of bytes forms one 16-bit group in hex without leading zeros, e.g.
                // 0x00, 0x12 gives "12".
                sb.append(Integer.toHexString(((address[i + 1] & 0xFF) | (address[i] << 8) & 0xFF00)));
            }

            // The first run of zero groups collapses, e.g. fe80:0:0:0:0:0:12:3456 becomes fe80::12:3456.
            return sb.toString().replaceFirst(":(0:)+", "::");
        }

        public boolean equals(Object other) {
            return other instanceof Ip6 && Arrays.equals(((Ip6)other).address, address);
        }

        public int hashCode() {
            return Arrays.hashCode(address);
        }
    }
}
