// Stand-in for ExoPlayer 2's SimpleExoPlayer (the 2.6-2.8 API is not served; no decoders run here). prepare()
// reads the media through its DataSource; once it is readable the player is READY and its position
// follows the clock while playWhenReady is set. Nothing is decoded or rendered. A read failure is
// reported as onPlayerError.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STATE_ENDED is never set here, unlike ExoPlayer, which enters it at the end of the media, so
 * getCurrentPosition keeps growing past the media's length while playing.
 */
public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long positionMs;
    private long resumedAt = -1;
    private int generation;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
        positionMs = getCurrentPosition();
        playWhenReady = play;
        resumedAt = play && state == STATE_READY ? SystemClock.elapsedRealtime() : -1;
        notifyState();
    }

    public long getCurrentPosition() {
        return resumedAt < 0 ? positionMs : positionMs + SystemClock.elapsedRealtime() - resumedAt;
    }

    public void seekTo(long position) {
        positionMs = Math.max(0, position);
        if (resumedAt >= 0) resumedAt = SystemClock.elapsedRealtime();
        // onSeekProcessed reaches listeners at once on the calling thread, while ExoPlayer reports
        // it later, after the seek is done.
        for (EventListener l : listeners) l.onSeekProcessed();
    }

    public void prepare(MediaSource source) {
        final int gen = ++generation;
        state = STATE_BUFFERING;
        notifyState();
        new Thread(() -> {
            IOException failure = null;
            DataSource ds = source.getDataSourceFactory().createDataSource();
            try {
                ds.open(new DataSpec(source.getUri(), 0, C.LENGTH_UNSET));
                byte[] buf = new byte[8192];
                while (ds.read(buf, 0, buf.length) > 0) {
                    if (gen != generation) break;
                }
            } catch (IOException e) {
                failure = e;
            } finally {
                try {
                    ds.close();
                } catch (IOException ignore) {
                }
            }
            final IOException error = failure;
            main.post(() -> {
                if (gen != generation) return;
                if (error != null) {
                    state = STATE_IDLE;
                    ExoPlaybackException ex = ExoPlaybackException.createForSource(error);
                    for (EventListener l : listeners) l.onPlayerError(ex);
                } else {
                    state = STATE_READY;
                    if (playWhenReady) resumedAt = SystemClock.elapsedRealtime();
                    notifyState();
                }
            });
        }, "SimpleExoPlayer-prepare").start();
    }

    public void release() {
        generation++;
        positionMs = getCurrentPosition();
        resumedAt = -1;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void notifyState() {
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }
}
