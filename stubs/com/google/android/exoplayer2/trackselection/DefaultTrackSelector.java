// Stand-in for ExoPlayer 2's DefaultTrackSelector (the 2.6-2.8 API is not served): no tracks are selected here, it is only passed to the factory.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
