// Stand-in for ExoPlayer 2's SimpleExoPlayerView: a black surface with no video output; it keeps the
// player and shows/hides its (app-drawn) controller, hiding it after the timeout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private final Runnable hide = this::hideController;
    private SimpleExoPlayer player;
    private PlaybackControlView.VisibilityListener visibilityListener;
    private int showTimeoutMs = 5000;
    private boolean controllerVisible;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The player is only stored; ExoPlayer's view also binds its video output and controller to
     * it.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        showTimeoutMs = timeoutMs;
    }

    public void showController() {
        removeCallbacks(hide);
        if (!controllerVisible) {
            controllerVisible = true;
            if (visibilityListener != null) visibilityListener.onVisibilityChange(View.VISIBLE);
        }
        if (showTimeoutMs > 0) postDelayed(hide, showTimeoutMs);
    }

    public void hideController() {
        removeCallbacks(hide);
        if (controllerVisible) {
            controllerVisible = false;
            if (visibilityListener != null) visibilityListener.onVisibilityChange(View.GONE);
        }
    }
}
