/*
 * Tracks, in static state shared across the process, whether the Downloader library has been
 * initialized. It reports whether a URL holds a downloadable video. init runs the library setup on
 * the calling thread, then posts a notice to registered listeners on the main thread. Until init
 * has finished, hasVideo answers LOADING.
 */
package com.torbelix.android.vault.videodownloader;

import android.os.Handler;
import android.os.Looper;

import downloader.Downloader;

import downloaderext.Downloaderext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoChecker
{
    private static final int INIT_STATE_NEW = 0;
    private static final int INIT_STATE_INITIALIZING = 1;
    private static final int INIT_STATE_READY = 2;

    private static final AtomicInteger initState = new AtomicInteger(INIT_STATE_NEW);
    private static final List<Listener> listeners = new ArrayList<>();


    public static void init() {
        Downloaderext.setLoggingEnabled(false);
        initState.set(INIT_STATE_INITIALIZING);
        try {
            Downloader.init();
        } catch (Exception ignored) {}
        // READY is set even when setup threw. Later checks then call the library and turn any
        // error into NOT_AVAILABLE.
        initState.set(INIT_STATE_READY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners)
                    listener.onVideoCheckerInitialized();
            }
        });
    }

    public static VideoDownloaderState hasVideo(String url) {
        if (initState.get() != INIT_STATE_READY)
            return VideoDownloaderState.LOADING;

        try {
            return Downloader.check(url) ?
                    VideoDownloaderState.AVAILABLE :
                    VideoDownloaderState.NOT_AVAILABLE;
        } catch (Exception e) {
            // A failed check gives the same answer as a negative one, so callers cannot tell the
            // two apart.
            return VideoDownloaderState.NOT_AVAILABLE;
        }
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {
        void onVideoCheckerInitialized();
    }
}
