package com.torbelix.android;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The host's network: as Android does, a callback registered while a network is up hears of it (Robolectric's does not). */
@Implements(ConnectivityManager.class)
public class ShadowHostConnectivity extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected void registerNetworkCallback(final NetworkRequest request, final ConnectivityManager.NetworkCallback callback) {
        super.registerNetworkCallback(request, callback);
        final Network network = getActiveNetwork();
        if (network != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAvailable(network));
        }
    }
}
