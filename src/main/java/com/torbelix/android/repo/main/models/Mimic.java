/*
 * Stores an IP endpoint (version, address, port) linked to a location id, with identity decided by
 * id alone.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.data.ParcelableIPAddress;

import java.util.Locale;
import java.util.Objects;

public class Mimic implements IModel {

    private static final String FORMAT = "ip%d %s:%d on %s";

    // Model Data

    protected long id;
    private int ipVersion;
    private ParcelableIPAddress ipAddress;
    private int port;
    private long locationId;

    // Constructors

    public Mimic(final long id, final int ipVersion, final ParcelableIPAddress ipAddress, final int port, final long locationId) {
        this.id = id;
        this.ipVersion = ipVersion;
        this.ipAddress = ipAddress;
        this.port = port;
        this.locationId = locationId;
    }

    @Override
    public long getId() { return id; }
    public long getLocationId() { return locationId; }
    public int getIpVersion() { return ipVersion; }
    public int getPort() { return port; }
    public ParcelableIPAddress getIpAddress() { return ipAddress; }
    /**
     * Joins the host address text from toAddr with the port using a colon, so ipAddress must be
     * non-null.
     */
    public String getIPAndPort() {
        return ipAddress.toAddr().getHostAddress() + ":" + port;
    }

    // Object Overrides

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        else if (!(other instanceof Mimic)) return false;
        // Only id is compared, so two instances that differ in address or port are still equal;
        // hashCode also uses only id to stay consistent.
        return this.id == ((Mimic) other).id;
    }

    @Override
    public int hashCode() { return Objects.hash(id); }

    /**
     * Fills FORMAT with version, address, port and location id, in that order.
     */
    @Override
    public String toString() { return String.format(Locale.US, FORMAT, ipVersion, ipAddress.toAddr(), port, locationId); }
}
