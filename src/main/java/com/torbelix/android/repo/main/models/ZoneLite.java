/*
 * Holds the minimal state of a zone: its id, whether VPN is on, the chosen location id, whether
 * that location is active, and a flag string. isRemote derives local versus remote from the id and
 * location id. Equality and hashing cover all five fields.
 */
package com.torbelix.android.repo.main.models;

import androidx.annotation.Nullable;

import com.torbelix.android.repo.data.IModel;

import java.util.Locale;
import java.util.Objects;

/**
 * A minimal info about Zone.
 */
public class ZoneLite implements IModel {
    public static final String KEY_ZONE = "tenta.zone";

    protected long id;
    protected boolean vpnOn = true;
    protected long locationId;
    protected String flag;
    protected boolean locationActive;

    public ZoneLite(final long id, final boolean vpnOn, final long locationId, final boolean locationActive, @Nullable final String flag) {
        this.id = id;
        this.vpnOn = vpnOn;
        this.locationId = locationId;
        this.locationActive = locationActive;
        this.flag = flag;
    }

    @Override
    public long getId() {
        return id;
    }

    public boolean isVpnOn() {
        return vpnOn;
    }

    public void setVpnOn(final boolean vpnOn) {
        this.vpnOn = vpnOn;
    }

    public long getLocationId() {
        return locationId;
    }

    public boolean isLocationActive() {
        return locationActive;
    }

    @Nullable
    public String getFlag() {
        return flag;
    }

    public boolean isRemote() {
        // Only a zone with a positive id can be remote, and only when its location id is below
        // Location.DEFAULT_LOCATION_ID. A zone with id 0 reports local whatever its location.
        return id > 0 && locationId < Location.DEFAULT_LOCATION_ID;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        // The exact class check keeps a ZoneLite from equalling a Zone built with the same base
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        final ZoneLite zone = (ZoneLite) o;
        return (id == zone.id && vpnOn == zone.vpnOn && locationId == zone.locationId
                && locationActive == zone.locationActive && Objects.equals(flag, zone.flag));
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, vpnOn, locationId, locationActive, flag);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[%s %d, %s loc %d, vpn %s]", getClass().getSimpleName(),
                id, isRemote() ? "remote" : "local", locationId, vpnOn ? "on" : "off");
    }

}
