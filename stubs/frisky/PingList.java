// Stand-in for the gomobile binding frisky.PingList (Go latency probe library): timed TCP connects,
// each result reported as it arrives.
package frisky;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PingList {
    private final List<QueryReceiver> targets = new ArrayList<>();
    private final List<QueryListener> listeners = new ArrayList<>();

    PingList() {}

    public synchronized void add(long locationId, String host, int port, String query, double weight, QueryListener listener) {
        targets.add(new QueryReceiver(locationId, host, port, query, weight));
        listeners.add(listener);
    }

    /** Probes all targets at once; waits for all of them, or only for the first result unless waitAll. */
    public void execute(long timeoutMs, boolean waitAll) {
        final List<QueryReceiver> ts;
        final List<QueryListener> ls;
        synchronized (this) {
            ts = new ArrayList<>(targets);
            ls = new ArrayList<>(listeners);
        }
        final CountDownLatch all = new CountDownLatch(ts.size());
        final CountDownLatch first = new CountDownLatch(ts.isEmpty() ? 0 : 1);
        for (int i = 0; i < ts.size(); i++) {
            final QueryReceiver r = ts.get(i);
            final QueryListener l = ls.get(i);
            final Thread t = new Thread(() -> {
                probe(r, (int) timeoutMs);
                synchronized (PingList.class) {
                    try {
                        l.onQueryResult(r);
                    } finally {
                        first.countDown();
                        all.countDown();
                    }
                }
            }, "frisky");
            t.setDaemon(true);
            t.start();
        }
        try {
            (waitAll ? all : first).await(timeoutMs + 1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void probe(QueryReceiver r, int timeoutMs) {
        if (!r.getProtocol().startsWith("tcp")) {
            r.resultMessage = "unsupported protocol " + r.getProtocol();
            return;
        }
        final long start = System.nanoTime();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getByName(r.getHost()), (int) r.getPort()), timeoutMs);
            r.result = Math.max(1L, (System.nanoTime() - start) / 1000L);
            r.resultMessage = "ok";
        } catch (Exception e) {
            r.resultMessage = String.valueOf(e.getMessage());
        }
    }
}
