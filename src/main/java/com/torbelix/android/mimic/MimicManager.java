/*
 * Manages tunnel connections, each manager running its own HandlerThread looper. Static factories
 * keep one browser manager, one video downloader manager and a keyed set of vault managers, and
 * replace any whose looper thread is no longer running. Public calls such as connect, disconnect
 * and setDnsConfig never touch the tunnel directly. They post MimicTask objects to the looper,
 * where MimicLooperCallback runs them one at a time against its single activeTunnel. Tunnel
 * feedback comes back through MimicWrapperFeedback, is reposted onto the same looper to update
 * state, and is then forwarded to the registered MimicConnectionCallback listeners on the main
 * thread.
 */
package com.torbelix.android.mimic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.MimicSetup;
import com.torbelix.android.repo.main.models.ZoneLite;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import wrapper.DNSConfig;
import wrapper.DialerConfig;
import wrapper.MimicFeedback;
import wrapper.MimicTunnel;

/**
 * Every tunnel manager has its own tunnel instance and its own looper.
 *
 */
public abstract class MimicManager implements IMimicManager
{
    /**
     * Minimum gap between statistics updates forwarded to listeners; any update arriving within
     * 2000 ms of the last published one is dropped.
     */
    private static final int STATS_PUBLISH_MILLIS = 2000;
    /**
     * Delay before a task whose run returned false is posted again.
     */
    private static final int REPOST_DELAY_MILLIS = 100;

    /**
     * Vault managers keyed by keyForVault; every access synchronizes on this array.
     */
    private static final SparseArray<VaultManager> vaultManagers = new SparseArray<>();
    private static BrowserManager browserManager;
    private static VideoDownloaderManager videoDownloaderManager;

    /**
     * Returns the cached browser manager, or builds and caches a new one when none exists or its
     * looper is no longer valid.
     */
    public static IBrowserManager forBrowser()
    {
        BrowserManager bManager;

        if (browserManager == null || !browserManager.isValid()) {
            bManager = new BrowserManager();
            browserManager = bManager;
        } else {
            bManager = browserManager;
        }

        return bManager;
    }

    /** The browser manager's tunnel while it is connected, else null. */
    public static MimicTunnel connectedBrowserTunnel()
    {
        // The static field is read once, so the null check and the use below see the same
        // instance. activeTunnel is read here from the caller's thread.
        final MimicManager bManager = browserManager;
        final MimicTunnelWrapper tunnel = bManager == null ? null : bManager.getLooper().callback.activeTunnel;
        // Only CONNECTED counts; a tunnel that is still connecting yields null.
        return tunnel != null && tunnel.isConnected() ? tunnel.tunnel : null;
    }

    /**
     * Under the lock, returns the manager stored for this zone/location pair, or stores a new one
     * when the slot is empty or its looper is invalid.
     */
    public static IVaultManager forVault(final long zoneId, final long locationId)
    {
        IVaultManager vManager;
        final int key = keyForVault(zoneId, locationId);

        synchronized (vaultManagers) {
            final VaultManager vm = vaultManagers.get(key);

            if (vm == null || !vm.isValid()) {
                vManager = new VaultManager();
                vaultManagers.put(key, (VaultManager) vManager);
            } else {
                vManager = vm;
            }
        }
        return vManager;
    }

    public static void tearDownForVault(final long zoneId, final long locationId)
    {
        final int key = keyForVault(zoneId, locationId);

        synchronized (vaultManagers) {
            final VaultManager vm = vaultManagers.get(key);

            if (vm != null) {
                // destroy posts a disconnect and quits the looper. Removing the entry makes the
                // next forVault call build a fresh manager.
                vm.destroy();
                vaultManagers.remove(key);
            }
        }
    }

    public static void tearDownVaultManagers()
    {
        synchronized (vaultManagers) {
            // Every manager is destroyed first, and the array is cleared once after the loop, so
            // indices stay stable during iteration.
            for (int i = 0; i < vaultManagers.size(); ++i) {
                final VaultManager vManager = vaultManagers.valueAt(i);
                vManager.destroy();
            }
            vaultManagers.clear();
        }
    }

    public static IVideoDownloaderManager forVideoDownloader()
    {
        // Same replace-when-invalid rule as forBrowser.
        if (videoDownloaderManager == null || !videoDownloaderManager.isValid()) {
            videoDownloaderManager = new VideoDownloaderManager();
        }
        return videoDownloaderManager;
    }

    public static void tearDownVideoDownloaderManager()
    {
        if (videoDownloaderManager != null) {
            // Nulling the field makes the next forVideoDownloader call create a new manager.
            videoDownloaderManager.destroy();
            videoDownloaderManager = null;
        }
    }

    public static void tearDownBrowserManager()
    {
        if (browserManager != null) {
            browserManager.destroy();
            browserManager = null;
        }
    }

    /**
     * Key is locationId + 1000 * zoneId, cast to int. For example, zone 3 and location 42 give
     * 3042. Keys stay distinct only while locationId is between 0 and 999; zone 1 with location
     * 1000 and zone 2 with location 0 both give 2000.
     */
    private static int keyForVault(final long zoneId, final long locationId)
    {
        return (int) (locationId + 1000L * zoneId);
    }

    /**
     * The disconnect ignores location, so whatever tunnel is active gets closed. quitSafely still
     * runs messages that are already due, including that zero-delay disconnect, before the looper
     * stops.
     */
    void destroy()
    {
        getLooper().postMessage(new TunnelDisconnect(false, 0));
        getLooper().quitSafely();
    }

    @Override // IMimicManager
    public final boolean isValid()
    {
        final MimicLooper looper = getLooper();
        // HandlerThread.getLooper returns null once the thread is no longer alive, so a quit
        // manager reports itself invalid.
        return looper.getLooper() != null;
    }

    @Override // IMimicManager
    public final boolean isAlive(final long locationId)
    {
        final MimicLooper mimicLooper = getLooper();
        final MimicLooper.MimicLooperCallback callback = mimicLooper.callback;
        final MimicTunnelWrapper tunnel = callback.activeTunnel;

        // True only when the active tunnel targets locationId and its freshly read status is
        // connecting or connected. The wrapper's isAlive also stores that status as its state.
        return isValid() && tunnel != null && tunnel.isAlive(locationId);
    }

    @Override // IMimicManager
    public void connect(final long locationId, final long dnsConfigId)
    {
        // Does nothing while the device has no network.
        if (!NetworkInfoVM.isConnected()) {
            return;
        }
        // When FastestManager returns null, no task is posted and listeners hear nothing.
        final MimicSetup bestMimic = FastestManager.getFastestMimic(locationId, dnsConfigId);

        if (bestMimic != null) {
            final MimicLooper looper = getLooper();

            // The CA string is read now on the caller's thread; the connection itself happens on
            // the looper.
            looper.postMessage(new TunnelConnect(bestMimic, VPNConfig.getCA()));
        }
    }

    @Override // IMimicManager
    public void disconnect(final long locationId)
    {
        // Closes the active tunnel only if it targets locationId.
        getLooper().postMessage(new TunnelDisconnect(true, locationId));
    }

    @Override // IMimicManager
    public void setDnsConfig(final Dns dns)
    {
        // Has no effect when no tunnel is active at the time the task runs.
        getLooper().postMessage(new SetDnsConfig(dns));
    }

    @Override // IMimicManager
    public byte getCurrentState(final ZoneLite zone)
    {
        // Any location other than the active tunnel's reports DISCONNECTED.
        return getLooper().getCurrentState(zone.getLocationId());
    }

    @Override // IMimicManager
    public byte getCurrentState(final long locationId)
    {
        return getLooper().getCurrentState(locationId);
    }

    @Override // IMimicManager
    public void registerCallback(final MimicConnectionCallback callback)
    {
        getLooper().registerCallback(callback);
    }

    @Override // IMimicManager
    public void unregisterCallback(final MimicConnectionCallback callback)
    {
        getLooper().unregisterCallback(callback);
    }

    /**
     * Every instance method routes through this looper. createHandler takes its Looper from the
     * thread, so posting relies on the thread running.
     */
    protected abstract MimicLooper getLooper();

    /**
     * Binds a MimicSetup to its MimicTunnel and tracks the tunnel state.
     */
    public final class MimicTunnelWrapper
    {
        /**
         * Replaced on each open and read from other threads.
         */
        protected volatile MimicTunnel tunnel;
        /**
         * Starts INVALID so that the first open passes its state check.
         */
        private volatile byte state = MimicState.INVALID;
        /**
         * The node this wrapper targets. Its location id drives equals, isTargeting and listener
         * reports.
         */
        final MimicSetup mimicNode;

        MimicTunnelWrapper(final MimicSetup mimicNode)
        {
            this.mimicNode = mimicNode;
        }

        /**
         * Equal only when both wrappers have tunnels with the same id and target the same
         * location, so a wrapper without a tunnel equals nothing, not even itself. isActiveTunnel
         * uses this to ignore feedback from replaced tunnels.
         */
        @Override
        public boolean equals(final Object o)
        {
            if (!(o instanceof MimicTunnelWrapper)) {
                return false;
            }

            final MimicTunnelWrapper other = ((MimicTunnelWrapper) o);

            return (other.tunnel != null && this.tunnel != null
                    && other.tunnel.id().equals(this.tunnel.id())
                    && other.mimicNode.getLocationId() ==  this.mimicNode.getLocationId());
        }

        MimicSetup getMimicSetup()
        {
            return mimicNode;
        }

        /**
         * Refreshes state from tunnel.status() as a side effect, then requires a matching location
         * and a state above DISCONNECTED. Returns false when there is no tunnel.
         */
        private boolean isAlive(final long toLocationId)
        {
            boolean isAlive = false;

            if (tunnel != null) {
                setState((byte) tunnel.status());
                final boolean isSameLocationId = mimicNode.getLocationId() == toLocationId;
                isAlive = isSameLocationId && MimicState.Helper.isConnectedOrConnecting(state);
            }
            return isAlive;
        }

        /**
         * Once no tunnel exists, DISCONNECTED is stored and returned.
         */
        public @MimicState byte getState()
        {
            if (tunnel == null) {
                setState(MimicState.DISCONNECTED);
            }
            return state;
        }

        public void setState(final @MimicState byte state)
        {
            this.state = state;
        }

        public boolean isConnected()
        {
            return state == MimicState.CONNECTED;
        }

        /**
         * Runs on the looper from TunnelConnect. It proceeds only from INVALID, UNKNOWN,
         * DISCONNECTING or DISCONNECTED; in CONNECTING or CONNECTED it returns without creating a
         * tunnel.
         */
        void open(final String trustedCAs, final Dns dns)
        {
            if (tunnel == null) {
                // A missing tunnel forces INVALID, so the check below passes whatever the stale
                // state was.
                state = MimicState.INVALID;
            }

            // do not open again while connecting or connected
            if (!(state == MimicState.INVALID || state == MimicState.UNKNOWN
                    || state == MimicState.DISCONNECTING || state == MimicState.DISCONNECTED)) {
                return;
            }

            // The feedback object routes this tunnel's callbacks back to this wrapper. The tunnel
            // is assigned before connecting so that its status callbacks match the active wrapper
            // in equals.
            tunnel = new MimicTunnel(new MimicWrapperFeedback(this));
            final String ipPort = mimicNode.getIPAndPort();

            try {
                final DialerConfig dialerConfig = new DialerConfig();

                dialerConfig.setCACert(trustedCAs);

                // Without a Dns, the dialer gets no DNS config.
                if (dns != null) {
                    dialerConfig.setDNSConfig(makeDNSConfig(dns));
                }

                tunnel.tunnelConnect(ipPort, dialerConfig);
            } catch (Exception ex) {
                // Any failure, including makeDNSConfig rejecting an empty address list, is
                // reported as DISCONNECTED through the normal feedback path, so state and
                // listeners update on the looper.
                new MimicWrapperFeedback(this).status(MimicState.DISCONNECTED);
            }
        }

        /**
         * When tunnelDisconnect throws, returns false and leaves state untouched, and doDisconnect
         * then keeps this wrapper active. With no tunnel it still succeeds.
         */
        boolean close()
        {
            if (tunnel != null) {
                try {
                    tunnel.tunnelDisconnect();

                } catch (Exception ex) {
                    return false;
                }
            }
            state = MimicState.DISCONNECTED;
            // No-op unless a subclass overrides the hook.
            getLooper().onStateDisconnected();
            return true;
        }

        /**
         * Adds every IPv4 address. With TLS it also adds one hostname per address, in order.
         * Throws when there are no addresses, or when TLS is on but no hostnames are given.
         * Example: three IPs and hostnames [a, b] add a, b, b. Hostnames beyond the IP count are
         * ignored.
         */
        DNSConfig makeDNSConfig(final Dns dns) throws Exception
        {
            final int count = dns.getIp4Addresses().size();

            if (count == 0) {
                throw new RuntimeException("No IP addresses were specified!");
            }

            final DNSConfig dnsConfig = new DNSConfig();

            for (String dnsIp4 : dns.getIp4Addresses()) {
                dnsConfig.addIP(dnsIp4);
            }

            if (dns.isTlsEnabled()) {
                final int hostCount = dns.getHostNames().size();

                if (hostCount == 0) {
                    throw new RuntimeException("TLS requested, but no hostnames were specified!");
                }

                int idx = 0;
                final int minCount = Math.min(count, hostCount);
                String hostname = "";

                while (idx < minCount) {
                    hostname = dns.getHostNames().get(idx);
                    dnsConfig.addHostname(hostname);
                    ++idx;
                }

                // In case tls hostnames are fewer than the provided IPs,
                // pad the remaining entries with the last provided one
                while (idx < count) {
                    dnsConfig.addHostname(hostname);
                    ++idx;
                }
            }
            return dnsConfig;
        }

        /**
         * Compares location only, whatever the tunnel state.
         */
        boolean isTargeting(final long locationId)
        {
            return mimicNode.getLocationId() == locationId;
        }

        @Override
        public String toString()
        {
            // With no tunnel, gives "(-1)"; otherwise the tunnel id is followed directly by the
            // numeric state.
            return (tunnel == null ? "(-1)" : tunnel.id() + state +  " -- " + mimicNode);
        }
    }

    /**
     * The thread on which every MimicTask and all tunnel feedback run, so every change to
     * activeTunnel happens here.
     */
    class MimicLooper extends HandlerThread
    {
        /**
         * Holds activeTunnel and is shared by every Handler created for this thread.
         */
        protected final MimicLooperCallback callback = new MimicLooperCallback();

        /**
         * Changed from caller threads by registerCallback and unregisterCallback. Each
         * notification loop iterates over a copy.
         */
        protected final ArrayList<MimicConnectionCallback> callbacks = new ArrayList<>();

        MimicLooper(final String name)
        {
            super(name);
        }

        MimicLooper(final String name, final int priority)
        {
            super(name, priority);
        }

        @Override
        protected void onLooperPrepared()
        {
            super.onLooperPrepared();
        }

        /**
         * A new Handler is made per post, but all of them share this thread's queue and the same
         * callback, so tasks still run one at a time in time order.
         */
        private Handler createHandler()
        {
            return new Handler(getLooper(), callback);
        }

        final void postMessage(final MimicTask mimicTask)
        {
            postMessage(mimicTask, 0L);
        }

        final void postMessage(final MimicTask mimicTask, final long delayMillis)
        {
            final Handler handler = createHandler();

            Message msg = new Message();

            // msg.what stays 0; handleMessage recognises tasks only by the type of msg.obj.
            msg.obj = mimicTask;

            handler.sendMessageDelayed(msg, delayMillis);
        }

        /**
         * Posts a {@code MimicTask} to this looper, returning once the latch is released or the timeout elapses.
         */
        final BlockingTaskResponse postMessage(final MimicTask mimicTask, final BlockingTaskResponse blockingResponse, final CountDownLatch latch, final int seconds)
        {
            // Blocks the caller's thread, and the task itself must count down the latch and fill
            // blockingResponse. Calling this on the looper's own thread would stall until the
            // timeout, since the task cannot run while that thread waits.
            final Handler handler = createHandler();
            final Message msg = new Message();

            msg.obj = mimicTask;
            handler.sendMessage(msg);

            boolean success = false;
            try {
                success = latch.await(seconds, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            } finally {
                // An interrupt or an elapsed timeout both overwrite data, for example "Timeout in
                // " followed by the task's toString.
                if (!success) {
                    blockingResponse.data = "Timeout in " + mimicTask.toString();
                }
            }
            return blockingResponse;
        }

        /**
         * Subclass hooks, called on this thread when the active tunnel reports CONNECTED and after
         * a wrapper closes.
         */
        protected void onStateConnected() {}

        protected void onStateDisconnected() {}

        private @MimicState
        byte getCurrentState(final long targetLocationId)
        {
            if (callback.activeTunnel != null && callback.activeTunnel.isTargeting(targetLocationId)) {
                return callback.activeTunnel.getState();
            }
            return MimicState.DISCONNECTED;
        }

        private void registerCallback(final MimicConnectionCallback callback)
        {
            // Duplicates, judged by equals, are ignored.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        private void unregisterCallback(final MimicConnectionCallback callback)
        {
            callbacks.remove(callback);
        }

        class MimicLooperCallback implements Handler.Callback
        {
            /**
             * Assigned only on the looper thread, in TunnelConnect and doDisconnect; other threads
             * read it directly.
             */
            MimicTunnelWrapper activeTunnel;

            /**
             * The Handlers from createHandler do not override handleMessage, so returning true or
             * false both end processing here.
             */
            public boolean handleMessage(final Message msg)
            {
                try {
                    if (!(msg.obj instanceof MimicTask)) {
                        return true;
                    }

                    final MimicTask task = (MimicTask) msg.obj;
                    // Only CONNECTED counts here, not CONNECTING.
                    boolean isActiveAndAlive = (activeTunnel != null && MimicState.Helper.isConnected(activeTunnel.getState()));

                    // preRun can veto the task; TunnelConnect always accepts.
                    if (!task.preRun(isActiveAndAlive)) {
                        return true;
                    }

                    // The task keeps being reposted every 100 ms while run returns false; each
                    // task defined here returns true.
                    if (!task.run(this)) { // retry
                        postMessage(task, REPOST_DELAY_MILLIS);
                    }

                    return false;
                } catch (Exception e) {
                    // An exception from a task is swallowed, and the task is not retried.
                    return true;
                }
            }
        }
    }

    /**
     * Hops onto the manager's looper before touching wrapper state or lastStatPublish.
     */
    private final class MimicWrapperFeedback implements MimicFeedback
    {
        private final MimicTunnelWrapper tunnelWrapper;

        /**
         * Read and written only inside runnables posted to the looper. It starts at 0, so the
         * first statistics update is always published.
         */
        private long lastStatPublish;

        private MimicWrapperFeedback(final MimicTunnelWrapper tunnelWrapper)
        {
            this.tunnelWrapper = tunnelWrapper;
        }

        /**
         * Log lines from the tunnel are discarded.
         */
        @Override
        public void logger(final String s)
        {
        }

        /**
         * The status is narrowed to a byte and stored even for a replaced wrapper.
         * onStateConnected and listener notifications fire only for the active tunnel, with
         * listeners called on the main thread.
         */
        @Override
        public void status(final long status)
        {
            runOnLooper( new Runnable() {
                @Override
                public void run()
                {
                    final @MimicState byte state = (byte) status;
                    tunnelWrapper.setState(state);

                    if (!isActiveTunnel()) {
                        return;
                    }

                    if (state == MimicState.CONNECTED) {
                        getLooper().onStateConnected();
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run()
                        {
                            for (final MimicConnectionCallback callback : new ArrayList<>(getLooper().callbacks)) {
                                callback.onMimicStateChanged(tunnelWrapper.mimicNode.getLocationId(), state);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Example: updates at 0, 1500 and 2100 ms after a publish give one publish at 0 and the
         * next at 2100. Error counts are not forwarded.
         */
        @Override
        public void statistics(final long bytesIn, final long bytesOut, final long downlinkError, final long uplinkError)
        {
            runOnLooper( new Runnable() {
                @Override
                public void run()
                {
                    if (!isActiveTunnel()) {
                        return;
                    }
                    final long now = System.currentTimeMillis();

                    if (now - lastStatPublish < STATS_PUBLISH_MILLIS) {
                        return;
                    }

                    lastStatPublish = now;
                    final long locationId = tunnelWrapper.getMimicSetup().getLocationId();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run()
                        {
                            for (final MimicConnectionCallback callback : new ArrayList<>(getLooper().callbacks)) {
                                callback.onMimicStatsUpdated(locationId, bytesIn, bytesOut);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Once the looper thread has ended, getLooper returns null and the feedback is dropped.
         */
        private void runOnLooper(final Runnable task)
        {
            Looper looper = getLooper().getLooper();
            if (looper != null) {
                new Handler(looper).post(task);
            }
        }

        private boolean isActiveTunnel()
        {
            // False when no tunnel is active or when the active one has a different tunnel id or
            // location.
            return tunnelWrapper.equals(getLooper().callback.activeTunnel);
        }
    }

    /**
     * Reuses doDisconnect, and is constructed with considerLocationId false so any active tunnel
     * is closed whatever its location.
     */
    private final class TunnelConnect extends MimicManager.TunnelDisconnect
    {
        private final MimicSetup mimicNode;
        private final String ca;

        private TunnelConnect(final MimicSetup mimicNode, final String ca)
        {
            super(false, 0L);
            this.mimicNode = mimicNode;
            this.ca = ca;
        }

        @Override
        public boolean preRun(boolean hasActiveTunnel)
        {
            return true;
        }

        @Override
        public boolean run(MimicLooper.MimicLooperCallback looperCallback)
        {
            // A connected or connecting tunnel is closed first. If the close fails, the new tunnel
            // is not opened and the task ends without retry.
            if (looperCallback.activeTunnel != null && MimicState.Helper.isConnectedOrConnecting(looperCallback.activeTunnel.getState())) {
                if (!doDisconnect(looperCallback)) {
                    return true; // failed, move on
                }
            }

            // The wrapper becomes active before open, so feedback from the new tunnel passes
            // isActiveTunnel.
            looperCallback.activeTunnel = new MimicTunnelWrapper(mimicNode);
            looperCallback.activeTunnel.open(ca, mimicNode.getDns());

            return true;
        }
    }

    private class TunnelDisconnect extends MimicTask
    {
        private final boolean considerLocationId;
        private final long locationId;

        private TunnelDisconnect(final boolean considerLocationId, final long locationId)
        {
            this.locationId = locationId;
            this.considerLocationId = considerLocationId;
        }

        /**
         * Returns true when no tunnel is active, when the location filter skips it, or when close
         * succeeds. Returns false only when close throws, which leaves activeTunnel in place.
         */
        boolean doDisconnect(final MimicLooper.MimicLooperCallback looperCallback)
        {
            if (looperCallback.activeTunnel == null) {
                return true;
            }

            // Captured before activeTunnel is cleared, so listeners are told which location went
            // down.
            final long oldLocationId = looperCallback.activeTunnel.getMimicSetup().getLocationId();

            if (this.considerLocationId && !looperCallback.activeTunnel.isTargeting(this.locationId)) {
                return true;
            } else if (looperCallback.activeTunnel.close()) {
                looperCallback.activeTunnel = null;
                // close only calls the onStateDisconnected hook, so listeners hear about
                // DISCONNECTED from here, on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run()
                    {
                        for (final MimicConnectionCallback callback : new ArrayList<>(getLooper().callbacks)) {
                            callback.onMimicStateChanged(oldLocationId, MimicState.DISCONNECTED);
                        }
                    }
                });
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean run(MimicLooper.MimicLooperCallback looperCallback)
        {
            // The result is ignored, so a failed close is not retried.
            doDisconnect(looperCallback);
            return true;
        }
    }

    private final class SetDnsConfig extends MimicTask
    {
        private final Dns dns;

        private SetDnsConfig(final Dns dns)
        {
            this.dns = dns;
        }

        @Override
        boolean run(MimicLooper.MimicLooperCallback looperCallback)
        {
            if (looperCallback.activeTunnel != null) {
                try {
                    // Errors from makeDNSConfig, such as no addresses or TLS without hostnames,
                    // and errors from the tunnel are ignored, leaving the tunnel's previous DNS
                    // config.
                    final DNSConfig dnsConfig = looperCallback.activeTunnel.makeDNSConfig(this.dns);
                    looperCallback.activeTunnel.tunnel.setDNSConfig(dnsConfig);
                } catch (Exception ignored) {
                }
            }
            // Always return true so the task is never reposted.
            return true;
        }
    }
}
