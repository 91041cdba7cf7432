// Stand-in for ExoPlayer 2's PlaybackParameters (the 2.6-2.8 API is not served): an opaque value handed to listeners.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
