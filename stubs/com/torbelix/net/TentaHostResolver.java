// Stand-in for the engine's com.torbelix.net.TentaHostResolver: the bridge through which the network stack
// asks the app's delegate to resolve host names and gets the answers back by request id.
package com.torbelix.net;

import java.util.HashMap;
import java.util.Map;

public class TentaHostResolver {
    public interface IDelegate {
        void onDNSChanged();
        void onConnectionTypeChanged(int newConnectionType);
        void onIPAddressChanged();
        void onInitialDNSConfigRead();
        void resolve(String host, long requestId);
        byte[][] resolveCache(String host);
    }

    private static final TentaHostResolver sInstance = new TentaHostResolver();

    private IDelegate mDelegate;
    private final Map<Long, byte[][]> mResults = new HashMap<>();

    public static TentaHostResolver getInstance() {
        return sInstance;
    }

    public synchronized void setDelegate(IDelegate delegate) {
        mDelegate = delegate;
    }

    /** An answer to delegate.resolve: error 0 with the addresses, or a net error code (-105: name not resolved). */
    public synchronized void onResolved(int error, byte[][] addresses, long requestId) {
        mResults.put(requestId, error == 0 ? addresses : null);
    }
}
