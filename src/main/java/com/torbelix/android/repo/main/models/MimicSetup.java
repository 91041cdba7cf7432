/*
 * Holds an IP endpoint together with its Location and Dns objects and a mutable state byte exposed
 * through IStatefulData. Equality and hashing use id and state together, so a change made through
 * setState changes how an instance compares and hashes.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.data.ParcelableIPAddress;
import com.torbelix.android.repo.main.entities.IStatefulData;

import java.util.Locale;
import java.util.Objects;

public class MimicSetup implements IModel, IStatefulData {

    private static final String FORMAT = "ip%d %s:%d on %s | %s";

    // Model Data

    protected long id;
    private int ipVersion;
    private ParcelableIPAddress ipAddress;
    private int port;
    protected Location location;
    protected Dns dns;
    /**
     * Defaults to 1, but the constructor always overwrites it with the value passed in.
     */
    protected byte state = 1;

    // Constructors

    public MimicSetup(final long id, final int ipVersion, final ParcelableIPAddress ipAddress, final int port,
                      final Location location, final Dns dns, final byte state) {
        this.id = id;
        this.ipVersion = ipVersion;
        this.ipAddress = ipAddress;
        this.port = port;
        this.location = location;
        this.dns = dns;
        this.state = state;
    }

    @Override
    public long getId() { return id; }
    public long getLocationId() {
        // Reads the id from the Location object, so location must be non-null.
        return location.getId();
    }
    public int getIpVersion() { return ipVersion; }
    public int getPort() { return port; }
    public ParcelableIPAddress getIpAddress() { return ipAddress; }
    public String getIPAndPort() {
        return ipAddress.toAddr().getHostAddress() + ":" + port;
    }
    public Location getLocation() { return location; }
    public Dns getDns() {
        return dns;
    }
    @Override
    public byte getState() {
        return state;
    }
    @Override
    public void setState(final byte state) {
        this.state = state;
    }


    // Object Overrides

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        else if (!(other instanceof MimicSetup)) return false;
        final MimicSetup m = (MimicSetup) other;
        // The same id with a different state counts as unequal, so an instance held in a hash set
        // whose state later changes may no longer be found there.
        return (this.id == m.id) && (this.state == m.state);
    }

    @Override
    public int hashCode() { return Objects.hash(id, state); }

    /**
     * Location and Dns appear through their own toString output.
     */
    @Override
    public String toString() { return String.format(Locale.US, FORMAT, ipVersion, ipAddress.toAddr(), port, location, dns); }
}
