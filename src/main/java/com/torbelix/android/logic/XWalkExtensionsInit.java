package com.torbelix.android.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This singleton class helps initialize all xwalk features. Should be initialized
 * as soon as possible as its init tasks can take some time. One can call {@link #await()}
 * to block execution until either the init process completes or times out.
 */
public class XWalkExtensionsInit {

    /**
     * 300,000,000,000 ns is 300 s, the total time await blocks before giving up.
     */
    private static final long AWAIT_MAX_NANOS = (long) 300_000_000_000L;

    private static class Holder {
        static final XWalkExtensionsInit INSTANCE = new XWalkExtensionsInit();
    }

    public static XWalkExtensionsInit getInstance() {
        return Holder.INSTANCE;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> callbacks = new ArrayList<>();

    private boolean initialized = false;

    /** Initializes all Xwalk extensions from the background. */
    public synchronized void init(Context context) {
        // Each call starts a new InitTask, and repeated calls are not filtered out.
        new InitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    /**
     * Invokes the passed callback when internal initialization is done. If such is already performed,
     * the callback is invoked instantly. If a callback was passed from a background thread,
     * it will be scheduled on the "Main" thread.
     * @param cb the callback to invoke
     */
    public synchronized void listen(Runnable cb) {
        if (initialized)
            runCallback(cb);
        else
            callbacks.add(cb);
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Callbacks queued before initialization run in insertion order. notifyAll then wakes threads
     * blocked in await.
     */
    private synchronized void setInitialized() {
        this.initialized = true;
        for (Runnable r : callbacks) {
            runCallback(r);
        }

        callbacks.clear();

        notifyAll();
    }

    /**
     * Blocks execution until either init finishes or till {@link #AWAIT_MAX_NANOS} elapse
     * if init is taking too long.
     * @return whether initialization has completed
     */
    public synchronized boolean await() {
        final long begin = System.nanoTime();
        while (!initialized) {
            try {
                // Wakes at least every 60 s to check the overall limit, and notifyAll ends the
                // wait early. An interrupt returns the current state.
                wait(60_000L);
                if ((System.nanoTime() - begin) > AWAIT_MAX_NANOS)
                    break;
            } catch (InterruptedException e) {
                break;
            }
        }
        return initialized;
    }

    private void runCallback(Runnable cb) {
        if (TentaUtils.isMainThread())
            cb.run();
        else
            mainHandler.post(cb);
    }

    private static final class InitTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context ... contexts) {
            final Context context = contexts[0];
            MetaFsHelpers.HISTORY_HELPER.init(context);
            MetaFsHelpers.COOKIE_HELPER.init(context);
            MetaFsHelpers.CACHE.init(context);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            final int lastVersion = prefs.getInt("tenta.saved_app_version", 0);
            // Upgrade steps run only when this build's version code exceeds the stored one. The
            // stored code is updated only if grind succeeds, so a failed grind runs again on the
            // next start.
            if (BuildConfig.APP_VERSION_CODE > lastVersion) {
                try {
                    MetaFsHelpers.CACHE.grind();
                    prefs.edit().putInt("tenta.saved_app_version", BuildConfig.APP_VERSION_CODE).apply();
                } catch (Exception ignore) {}

                // drop the value if it was stored with a non-boolean type
                try {
                    prefs.getBoolean("Tenta.Key.Tour.Onramp", false);
                } catch (ClassCastException ignored) {
                    prefs.edit().remove("Tenta.Key.Tour.Onramp").apply();
                }
            }

            // Marked initialized even when the upgrade steps failed.
            XWalkExtensionsInit.getInstance().setInitialized();
            return null;
        }

    }

}
