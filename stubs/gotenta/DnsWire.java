// Part of the gotenta stand-in (Go tenta networking library): one DNS lookup (A, then AAAA) sent to a given
// server, over UDP or, when TLS is asked for, DNS over TLS. Ports: system properties gotenta.dns.port (53)
// and gotenta.dot.port (853).
package gotenta;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class DnsWire {
    private DnsWire() {}

    /** tlsName null: plain UDP; else DNS over TLS, the server's certificate checked against tlsName. */
    static List<InetAddress> lookup(String server, String tlsName, String host, int timeoutMs) throws IOException {
        for (int type : new int[]{1, 28}) {
            final int id = ThreadLocalRandom.current().nextInt(0x10000);
            final byte[] q = query(id, host, type);
            final byte[] a = tlsName == null ? udp(server, q, timeoutMs) : tls(server, tlsName, q, timeoutMs);
            final List<InetAddress> found = parse(a, id, host);
            if (!found.isEmpty()) return found;
        }
        return Collections.emptyList();
    }

    private static byte[] query(int id, String host, int type) {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[]{(byte) (id >> 8), (byte) id, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        for (String label : host.split("\\.")) {
            final byte[] l = label.getBytes(StandardCharsets.US_ASCII);
            b.write(l.length);
            b.writeBytes(l);
        }
        b.writeBytes(new byte[]{0, 0, (byte) type, 0, 1});
        return b.toByteArray();
    }

    private static byte[] udp(String server, byte[] q, int timeoutMs) throws IOException {
        try (DatagramSocket s = new DatagramSocket()) {
            s.setSoTimeout(timeoutMs);
            s.send(new DatagramPacket(q, q.length, InetAddress.getByName(server), Integer.getInteger("gotenta.dns.port", 53)));
            final DatagramPacket p = new DatagramPacket(new byte[4096], 4096);
            s.receive(p);
            return java.util.Arrays.copyOf(p.getData(), p.getLength());
        }
    }

    private static byte[] tls(String server, String name, byte[] q, int timeoutMs) throws IOException {
        try (SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket()) {
            final SSLParameters p = s.getSSLParameters();
            p.setServerNames(Collections.singletonList(new SNIHostName(name)));
            p.setEndpointIdentificationAlgorithm("HTTPS");
            s.setSSLParameters(p);
            s.connect(new InetSocketAddress(InetAddress.getByName(server), Integer.getInteger("gotenta.dot.port", 853)), timeoutMs);
            s.setSoTimeout(timeoutMs);
            final OutputStream out = s.getOutputStream();
            out.write(new byte[]{(byte) (q.length >> 8), (byte) q.length});
            out.write(q);
            out.flush();
            final DataInputStream in = new DataInputStream(s.getInputStream());
            final byte[] a = new byte[in.readUnsignedShort()];
            in.readFully(a);
            return a;
        }
    }

    /** The A/AAAA records of an answer to query id; empty for a name that does not exist. */
    private static List<InetAddress> parse(byte[] a, int id, String host) throws IOException {
        final ByteBuffer b = ByteBuffer.wrap(a);
        if ((b.getShort() & 0xffff) != id) throw new IOException("DNS answer for another query");
        final int rcode = b.getShort() & 0xf;
        if (rcode != 0 && rcode != 3) throw new IOException("DNS server error " + rcode);
        final int questions = b.getShort() & 0xffff, answers = b.getShort() & 0xffff;
        b.position(12);
        for (int i = 0; i < questions; i++) { skipName(b); b.position(b.position() + 4); }
        final List<InetAddress> out = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            skipName(b);
            final int type = b.getShort() & 0xffff;
            b.position(b.position() + 6);
            final byte[] data = new byte[b.getShort() & 0xffff];
            b.get(data);
            if ((type == 1 && data.length == 4) || (type == 28 && data.length == 16)) out.add(InetAddress.getByAddress(host, data));
        }
        return out;
    }

    private static void skipName(ByteBuffer b) {
        for (int len = b.get() & 0xff; len != 0; len = b.get() & 0xff) {
            if ((len & 0xc0) == 0xc0) { b.get(); return; }
            b.position(b.position() + len);
        }
    }
}
