// Stand-in for the gomobile binding gotenta.IpList (Go tenta networking library): resolved addresses.
package gotenta;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class IpList {
    private final List<byte[]> ips = new ArrayList<>();

    IpList(List<InetAddress> addresses) {
        for (InetAddress a : addresses) ips.add(a.getAddress());
    }

    public boolean isEmpty() {
        return ips.isEmpty();
    }

    public long count() {
        return ips.size();
    }

    public byte[] ipAt(long i) {
        return ips.get((int) i).clone();
    }
}
