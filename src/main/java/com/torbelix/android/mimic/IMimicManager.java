/*
 * Common contract for managers that connect and disconnect tunnels by location id, report each
 * location's state as a byte, take a DNS configuration and notify registered callbacks of state
 * changes and traffic rates; onMimicStatsUpdated does nothing unless overridden.
 */
package com.torbelix.android.mimic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.ZoneLite;

public interface IMimicManager {
    boolean isValid();

    boolean isAlive(final long locationId);

    byte getCurrentState(final long locationId);

    byte getCurrentState(@NonNull final ZoneLite l);

    void registerCallback(final MimicConnectionCallback callback);

    void unregisterCallback(final MimicConnectionCallback callback);

    void setDnsConfig(@Nullable final Dns dns);

    void connect(final long locationId, final long ownerId);

    void disconnect(final long locationId);

    interface MimicConnectionCallback {
        void onMimicStateChanged(final long nativeId, final byte newState);

        default void onMimicStatsUpdated(final long nativeId, final long rateIn, final long rateOut) {
        }
    }
}
