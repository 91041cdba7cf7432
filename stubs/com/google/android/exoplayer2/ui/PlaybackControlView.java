// Stand-in for ExoPlayer 2's PlaybackControlView: only its visibility callback is used by the app.
package com.google.android.exoplayer2.ui;

public final class PlaybackControlView {
    private PlaybackControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
