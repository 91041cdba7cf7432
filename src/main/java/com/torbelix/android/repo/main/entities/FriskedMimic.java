/*
 * Mimic entity extended with an extra port and a weight, and with a location id that can be
 * changed after construction.
 */
package com.torbelix.android.repo.main.entities;

import com.torbelix.android.repo.data.ParcelableIPAddress;

public class FriskedMimic extends MimicEntity
{
    private final int friskyPort;
    private final double friskyWeight;

    public FriskedMimic(final long id, final int ipVersion,
                        final ParcelableIPAddress ipAddress, final int port, final long location,
                        final int friskyPort, final double friskyWeight)
    {
        // The parameter order differs from the superclass: location moves to second place and
        // ipAddress to last.
        super(id, location, ipVersion, port, ipAddress);
        this.friskyPort = friskyPort;
        this.friskyWeight = friskyWeight;
    }

    public int getFriskyPort() { return friskyPort; }

    public double getFriskyWeight() { return friskyWeight; }

    /**
     * Changes the inherited location id and returns this, so calls can be chained.
     */
    public FriskedMimic setLocationId(final long locationId)
    {
        this.locationId = locationId;
        return this;
    }

    @Override
    public String toString() { return "Frisked" + super.toString();}
}
