/*
 * Browser operations: asynchronous host resolution keyed by a native id, a cached lookup that may
 * return null, and socket calls that return int arrays.
 */
package com.torbelix.android.mimic;

import androidx.annotation.Nullable;

import gotenta.DnsData;

public interface IBrowserManager extends IMimicManager {
    void resolveHost(final String name, final long nativeId, @Nullable final DnsData dnsData);

    byte[][] resolveHostCached(String name, @Nullable DnsData dnsData);

    int[] createSocket(final int domain, final int type, final int protocol);

    int[] openSocket(final int socket, final int type, final byte[] ip, final int port);

    int[] closeSocket(final int socket);

}
