// Robolectric shadow standing in for the native (Go) side of the gomobile class wrapper.Wrapper.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import wrapper.Wrapper;

@Implements(value = Wrapper.class, isInAndroidSdk = false)
public class ShadowWrapper {
    static volatile long logLevel;

    @Implementation
    protected static void _init() {}

    @Implementation
    protected static void setLogLevel(long level) {
        logLevel = level;
    }
}
