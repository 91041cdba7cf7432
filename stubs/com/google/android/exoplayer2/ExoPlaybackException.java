// Stand-in for ExoPlayer 2's ExoPlaybackException (the 2.6-2.8 API is not served): a playback failure, here always from the media source.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
