// Robolectric shadow standing in for the native (Go) side of the gomobile class interfacing.Interfacing.
package com.torbelix.stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import interfacing.Interfacing;

@Implements(value = Interfacing.class, isInAndroidSdk = false)
public class ShadowInterfacing {
    @Implementation
    protected static void _init() {}
}
