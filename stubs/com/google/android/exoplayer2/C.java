// Stand-in for ExoPlayer 2's C (the 2.6-2.8 API is not served): the constants the app reads.
package com.google.android.exoplayer2;

public final class C {
    public static final int LENGTH_UNSET = -1;

    private C() {
    }
}
