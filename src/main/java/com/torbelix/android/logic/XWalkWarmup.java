package com.torbelix.android.logic;

import android.content.Context;
import android.os.Build;

import com.torbelix.xwalk.refactor.XWalkPreferences;

import java.util.ArrayList;

import org.xwalk.core.XWalkInitializer;

public class XWalkWarmup implements XWalkInitializer.XWalkInitListener {

    private static final Object warmSync = new Object();

    private static class Holder {
        static final XWalkWarmup INSTANCE = new XWalkWarmup();
    }

    public static XWalkWarmup getInstance() {
        return Holder.INSTANCE;
    }

    public interface WarmupCallback {
        void onWarmedUp();
    }

    private final ArrayList<WarmupCallback> callbacks = new ArrayList<>();
    private boolean warmingUp;
    private boolean warmedUp = false;

    private XWalkWarmup() {
    }

    /**
     * Call this to receive a callback when WebView has been warmed up.
     *
     * @param tag    Identifies the caller; not used
     * @param c      A reference to a context. WebView warm up will be initiate if it hasn't been already.
     * @param warmup {@link WarmupCallback} to be called once WebView has warmed.
     */
    public void listen(final String tag, final Context c, final WarmupCallback warmup) {
        // If warm-up is done, the callback runs at once on the caller's thread. Otherwise it is
        // queued, and only the first caller starts initialization.
        synchronized (warmSync) {
            if (warmedUp) {
                warmup.onWarmedUp();
            } else {
                callbacks.add(warmup);
                if (!warmingUp) {
                    XWalkInitializer initializer = new XWalkInitializer(this, c);
                    initializer.initAsync();
                    warmingUp = true;
                }
            }
        }
    }

    @Override
    public void onXWalkInitStarted() {
    }

    @Override
    public void onXWalkInitCancelled() {
        // Clearing warmingUp lets the next listen start a new attempt, and callbacks already
        // queued stay queued.
        synchronized (warmSync) {
            warmingUp = false;
        }
    }

    @Override
    public void onXWalkInitFailed() {
        synchronized (warmSync) {
            warmingUp = false;
        }
    }

    @Override
    public void onXWalkInitCompleted() {
        // All steps hold warmSync, so listen cannot queue a callback while the list is being
        // drained.
        synchronized (warmSync) {
            setup();
            warmedUp = true;
            broadcastWarmedUp();
            warmingUp = false;
        }
    }

    private void setup() {
        // the view is animatable only up to and including Marshmallow
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            XWalkPreferences.setValue("animatable-xwalk-view", true);
        } else {
            XWalkPreferences.setValue("animatable-xwalk-view", false);
        }
    }

    private void broadcastWarmedUp() {
        // An exception in one callback is swallowed so the remaining callbacks still run.
        while (!callbacks.isEmpty()) {
            try {
                WarmupCallback freshCb = callbacks.remove(0);
                freshCb.onWarmedUp();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Read without holding warmSync.
     */
    public boolean isWarmedUp() {
        return warmedUp;
    }
}
