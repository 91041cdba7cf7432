package com.avast.android.utils;

import com.avast.android.logging.Alf;

/**
 * Log holder of the utils library.
 */
public final class LH {
    public static final Alf utils = new Alf("AvastUtils");

    private LH() {
    }
}
