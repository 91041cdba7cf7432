package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.main.entities.IStatefulData;

/**
 * Locations Model
 */
@SuppressWarnings("unused")
public class Location implements IModel, IStatefulData {

    /** Location ID boundary: remote locations have an id < DEFAULT_LOCATION_ID */
    public static long DEFAULT_LOCATION_ID = Integer.MAX_VALUE;     //2147483647

    /** Key in all maps to identify the data item. */
    public static final String KEY_LOCATION = "tenta.location";

    protected long id;
    protected String country;
    protected String countryShort;
    protected String city;
    protected String flag;
    /**
     * Defaults to 1, which isActive() reads as active.
     */
    protected byte state = 1;


    public Location(final long id, final String country, final String countryShort,
                    final String city, final String flag, final byte state) {
        this.id = id;
        this.country = country;
        this.countryShort = countryShort;
        this.city = city;
        this.flag = flag;

        this.state = state;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public String getCity() {
        return city;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public void setState(final byte newState) {
        state = newState;
    }

    public boolean isActive() {
        return state == 1;
    }

    /**
     * Check location validity
     * @return Location objects are valid if id > 0 && !city.isEmpty()
     */
    public boolean isValid() {
        // Empty Strings are invalid
        return id > 0 && city != null && !city.isEmpty();
    }

    /**
     * Some of the system locations are not from the server repo (synthetic) but still
     * need to be reflected in all information containers where list of relations are required.
     *
     * @return True if the index is from remote repository
     */
    public boolean isRemote() {
        // Unlike the static overload, this also requires a non-empty city.
        return isValid() && id < DEFAULT_LOCATION_ID;
    }

    public static boolean isRemote(final long id) {
        // Zero, negative ids, and ids from Integer.MAX_VALUE upward are not remote. For example, 5
        // is remote and 2147483647 is not.
        return id > 0 && id < DEFAULT_LOCATION_ID;
    }

    @Override
    public String toString() {
        return (isActive() ? "" : "Inactive-") +
                "Location: " + this.id + " | " + this.countryShort + "  " + this.city + " [" + this.country + "]";
    }
}
