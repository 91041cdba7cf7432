/*
 * Runs one end-to-end path for a custom DNS server. A UDP responder on the loopback address
 * answers queries. The test adds and then edits a custom entry through the DNS editor, selects it
 * in the selector's view model, and checks that the browser's host resolver switches to it and
 * sends its lookup there. It ends by deleting the entry with the editor's Delete button. The
 * responder's port reaches the app through a system property, which the finally block clears.
 */
package com.torbelix.android.settings;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.dns.data.DnsEntryPoint;
import com.torbelix.android.dns.data.DnsRepository;
import com.torbelix.android.fragments.main.DnsSelectorFragmentDirections;
import com.torbelix.android.fragments.main.DnsSelectorViewModel;
import com.torbelix.android.logic.HostResolverDelegate;
import com.torbelix.android.logic.browser.BrowserConnection;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.props.data.PrefLiterals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import static com.torbelix.android.settings.SettingsTest.awaitEquals;
import static com.torbelix.android.settings.SettingsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DNS lookups through the chosen provider. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "isolated.dnslookup") // a sandbox of its own: the browser reads DNS rows through the legacy static bridge
public class DnsLookupTest {
    /** A custom DNS server on this machine is added and edited in the editor and chosen; back on the main screen the browser's lookups go to it. */
    @Test
    public void customDnsIsAddedEditedChosenAndResolvesTheBrowsersLookups() throws Exception {
        final ActivityController<MainActivity> controller = TestHost.launch(new Intent(Intent.ACTION_MAIN), true);
        final MainActivity activity = controller.get();
        // A copy-on-write list, because the responder thread appends names while the test thread
        // reads them.
        final List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        try (DatagramSocket server = dnsServer(asked)) {
            final DnsRepository dns = SettingsTest.entry(DnsEntryPoint.class).dnsRepository();
            final NavController nav = TestHost.nav(activity);
            // Opening a web URL gives the browser a tab, so there is a browser connection with a
            // host resolver to observe.
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/")));
            idle();
            final BrowserConnection browser = new ViewModelProvider(activity, new BrowserConnection.Factory()).get(BrowserConnection.class);
            // Before any change, the resolver reports the app's preset provider by name.
            awaitEquals("Cloudflare", () -> browser.hasHostResolver() ? browser.getHostResolver().getDns().getName() : null);
            nav.navigate(R.id.action_global_to_dnsselector);
            idle();
            // added in the DNS editor, then edited there
            saveInEditor(activity, null, "Draft", "192.0.2.1");
            // The new entry's id is read as the largest stored DNS id, and the check requires it
            // to be above 99.
            final long id = dns.getMaxDnsId();
            assertTrue(id > 99L);
            // Passing the saved row opens the editor on it, so this save edits that row and the
            // same id is read back below.
            saveInEditor(activity, new Dns(id, "Draft", false, "192.0.2.1", null, null, null, null, null, null, null, null), "My DNS", "127.0.0.1");
            awaitEquals("My DNS 127.0.0.1", () -> dns.getDns(id).getName() + " " + dns.getDns(id).getIpv4_1());
            SettingsTest.model(activity, DnsSelectorViewModel.class).setDnsId(id);
            // The choice is confirmed through the stored DNS id preference before leaving the
            // selector.
            awaitEquals(id, () -> SettingsTest.prefs().getLong(PrefLiterals.INSTANCE.getDNS_ID(), null));
            nav.popBackStack();
            idle();
            awaitEquals("My DNS", () -> browser.getHostResolver().getDns().getName());
            final HostResolverDelegate resolver = browser.getHostResolver();
            // resolve is not awaited here. The poll below reads the resolver's cache until the
            // answer arrives.
            resolver.resolve("shop.example", 1L);
            awaitEquals("192.0.2.7", () -> {
                final byte[][] found = resolver.resolveCache("shop.example");
                // Only the first cached address is compared. A conversion error is returned as the
                // value, so the poll's failure shows it.
                try { return found == null ? null : InetAddress.getByAddress(found[0]).getHostAddress(); } catch (UnknownHostException e) { return e; }
            });
            // Exactly one answered query, for this host, must have reached the local responder,
            // which shows the lookup went to the custom server.
            assertEquals(Collections.singletonList("shop.example"), asked);
            // and deleted in the editor by its Delete button
            nav.navigate(R.id.action_global_to_dnsselector);
            idle();
            // The editor is opened on the stored row this time, so its Delete button acts on that
            // row.
            nav.navigate(DnsSelectorFragmentDirections.actionDnsselectorToEditor().setDns(new Dns(id, "My DNS", false, "127.0.0.1", null, null, null, null, null, null, null, null)));
            idle();
            assertTrue(SettingsTest.tapText(activity.getWindow().getDecorView(), activity.getString(R.string.delete)));
            awaitEquals(true, () -> dns.getDns(id) == null);
        } finally {
            // Clearing the property stops later tests from reading the port of a socket that
            // try-with-resources has already closed.
            System.clearProperty("gotenta.dns.port");
        }
    }

    /** The DNS editor as the selector opens it (new, or a custom DNS to edit): types a name and an IPv4 address, saves. */
    private static void saveInEditor(final MainActivity activity, final Dns edited, final String name, final String ip) {
        TestHost.nav(activity).navigate(DnsSelectorFragmentDirections.actionDnsselectorToEditor().setDns(edited));
        idle();
        ((TextView) activity.findViewById(R.id.dns_name)).setText(name);
        ((TextView) activity.findViewById(R.id.txt_ip4_primary)).setText(ip);
        // The save is asserted through tapText's boolean result, so a missing Save button fails
        // here and not at a later poll.
        assertTrue(SettingsTest.tapText(activity.getWindow().getDecorView(), activity.getString(R.string.save)));
        idle();
    }

    /** A DNS server on this machine (UDP, on the port the gotenta stand-in's setting names): every A query gets 192.0.2.7. */
    private static DatagramSocket dnsServer(final List<String> asked) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address. The chosen port is
        // published at once, before any query can be sent.
        final DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("gotenta.dns.port", String.valueOf(s.getLocalPort()));
        new Thread(() -> {
            // One 512-byte buffer is reused for every incoming datagram.
            final byte[] q = new byte[512];
            // The loop runs until receive or send throws. Closing the socket at the end of the
            // test does that and ends the thread.
            while (true) try {
                final DatagramPacket p = new DatagramPacket(q, q.length);
                s.receive(p);
                final StringBuilder name = new StringBuilder();
                // The question name starts at offset 12, after the fixed header. Each label is a
                // length byte followed by that many characters, and a zero length ends the name,
                // so i stops on that zero. For shop.example the labels are 4 then shop, 7 then
                // example, then 0.
                int i = 12;
                for (; q[i] != 0; i += q[i] + 1) name.append(name.length() > 0 ? "." : "").append(new String(q, i + 1, q[i]));
                // a decides whether this is a query the responder answers. Only then is an answer
                // record appended and the name recorded.
                final boolean a = q[i + 2] == 1;
                final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                // The reply starts with the query's first two bytes, its identifier, so the client
                // can match reply to request.
                out.write(q, 0, 2);
                out.write(new byte[] {(byte) 0x81, (byte) 0x80, 0, 1, 0, (byte) (a ? 1 : 0), 0, 0, 0, 0});
                // The question is echoed from offset 12 through the name's zero byte and the four
                // bytes after it.
                out.write(q, 12, i + 5 - 12);
                if (a) out.write(new byte[] {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, (byte) 192, 0, 2, 7});
                s.send(new DatagramPacket(out.toByteArray(), out.size(), p.getSocketAddress()));
                // The name is recorded only after the reply is sent, and only for answered
                // queries.
                if (a) asked.add(name.toString());
            } catch (Exception e) { return; }
        }).start();
        return s;
    }
}
