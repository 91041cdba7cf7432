/*
 * Server location record with country, short country code, city, flag and a deprecated latency
 * value. Equality is by id but limited to other locations, and toString marks locations that are
 * not active.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class LocationEntity extends ATentaData
{
    protected String country;
    protected String countryShort;
    protected String city;
    protected String flag;

    /**
     * Still stored and returned; the short constructor sets it to 0.
     */
    @Deprecated protected int latency;

    public LocationEntity(final long id, final @State byte state,
                          final Date creationTime, String country,
                          String countryShort, String city, String flag, int latency)
    {
        super(id, state, creationTime);
        this.country = country;
        this.countryShort = countryShort;
        this.city = city;
        this.flag = flag;
        this.latency = latency;
    }

    /**
     * Shortcut through super(id): state ACTIVE, the current time and latency 0.
     */
    public LocationEntity(final long id, String country, String countryShort,
                          String city, String flag)
    {
        super(id);
        this.country = country;
        this.countryShort = countryShort;
        this.city = city;
        this.flag = flag;
        this.latency = 0;
    }

    public String getCity() { return city; }

    public String getCountry() { return country; }

    public String getCountryShort() { return countryShort; }

    public String getFlag() { return flag; }

    public int getLatency() { return latency; }

    /**
     * Narrower than the parent check: another entity type with the same id is not equal here. The
     * inherited id-based hash stays consistent with this.
     */
    @Override
    public boolean equals(Object o) { return o instanceof LocationEntity && ((LocationEntity) o).id == id; }

    /**
     * Any state other than ACTIVE, including UNDEFINED, adds the Inactive- prefix.
     */
    @Override
    public String toString() { return (isActive() ? "" : "Inactive-") + "Location: " + id + " | " + countryShort + "  " + city + " [" + country + "]";}
}
