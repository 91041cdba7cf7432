/*
 * Endpoint record that links a location id to an IP version, port and address. The location id is
 * protected so subclasses can update it, and toString prints a compact endpoint line.
 */
package com.torbelix.android.repo.main.entities;

import com.torbelix.android.repo.data.ParcelableIPAddress;

import java.util.Date;
import java.util.Locale;

public class MimicEntity extends ATentaData
{
    /**
     * Positional arguments are location id, IP version, address text and port. For example,
     * location 7, version 4 and port 443 give "7 ip4 <address>:443".
     */
    private static final String FORMAT = "%1$d ip%2$d %3$s:%4$d";

    /**
     * Protected so FriskedMimic can change it after construction.
     */
    protected long locationId;
    private int ipVersion;
    private int port;
    private ParcelableIPAddress ipAddress;

    public MimicEntity(final long id, final long locationId,
                       final int ipVersion, final int port,
                       final ParcelableIPAddress ipAddress)
    {
        // Defaults to state ACTIVE and the current time.
        this(id, ACTIVE, new Date(), locationId, ipVersion, port, ipAddress);
    }

    public MimicEntity(final long id, final @State byte state,
                       final Date creationTime, final long locationId,
                       final int ipVersion, final int port,
                       final ParcelableIPAddress ipAddress)
    {
        super(id, state, creationTime);
        this.locationId = locationId;
        this.ipVersion = ipVersion;
        this.port = port;
        this.ipAddress = ipAddress;
    }

    public long getLocationId() { return locationId; }

    public int getIpVersion() { return ipVersion; }

    public int getPort() { return port; }

    public ParcelableIPAddress getIpAddress() { return ipAddress; }

    /**
     * Prints the location id, not the entity id. ipAddress must be non-null, since toAddr is
     * called on it.
     */
    @Override
    public String toString() { return String.format(Locale.US, FORMAT, locationId, ipVersion, ipAddress.toAddr(), port); }
}
