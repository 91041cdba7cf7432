/*
 * Extends Zone with a state byte, a last access time and cached name, url, icon url and secure
 * flag of the chosen search engine. It also makes the zone passable between Android components as
 * a Parcelable. Instances come from raw fields, a Parcel, a Location with fixed defaults, or a
 * copy of another model. writeToParcel and the Parcel constructor must keep the same field order
 * and types, because a Parcel carries no field names.
 */
package com.torbelix.android.repo.main.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.repo.main.R;
import com.torbelix.android.repo.main.entities.IStatefulData;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ZoneModel extends Zone implements IStatefulData, Parcelable {

    public static final Parcelable.Creator<ZoneModel> CREATOR = new Parcelable.Creator<ZoneModel>() {
        @Nullable
        @Override
        public ZoneModel createFromParcel(final Parcel source) {
            // Any failure while reading a malformed Parcel yields a null element instead of an
            // exception, so users of the creator must handle null.
            try {
                return new ZoneModel(source);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public ZoneModel[] newArray(final int size) {
            return new ZoneModel[size];
        }
    };

    /**
     * Starts at 1 for every instance. Only the Parcel constructor and setState change it.
     */
    protected byte state = 1;
    private long lastAccessTime;
    private String searchName, searchUrl, searchIconUrl;
    private boolean searchSecure;

    public ZoneModel(final long id, final String name,
                     final boolean vpnOn, final boolean doNotTrack, final boolean deleteTabs,
                     final boolean adBlock, final long searchEngineId, final long dnsId,
                     final int preset,
                     final long locId, final String country, final String countryShort, final String city, final String flag,
                     final int tabCount,
                     final long lastAccessTime, final boolean active,
                     final String searchName, final String searchUrl, final String searchIconUrl, final boolean searchSecure) {
        super(id, name, vpnOn, doNotTrack, deleteTabs, adBlock,
                searchEngineId, dnsId, preset,
                active, locId, country, countryShort, city, flag, tabCount);
        this.lastAccessTime = lastAccessTime;
        this.searchName = searchName;
        this.searchUrl = searchUrl;
        this.searchIconUrl = searchIconUrl;
        this.searchSecure = searchSecure;
    }

    protected ZoneModel(Parcel in) {
        // Java evaluates arguments left to right, so these reads consume the Parcel in exactly the
        // order writeToParcel wrote the Zone fields, ending with the tab count.
        super(in.readLong(), in.readString(), in.readByte() != 0, in.readByte() != 0, in.readByte() != 0,
                in.readByte() != 0, in.readLong(), in.readLong(), in.readInt(),
                in.readByte() != 0, in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt());
        state = in.readByte();
        lastAccessTime = in.readLong();
        searchName = in.readString();
        searchUrl = in.readString();
        searchIconUrl = in.readString();
        searchSecure = in.readByte() != 0;
    }

    public ZoneModel(final Location loc) {
        // Builds a new zone for a location with id 0 and an empty name, so isRemote reports local.
        // VPN starts off, do-not-track and ad blocking on, and the preset is CUSTOM. The location
        // is marked active whatever loc.isActive() reports.
        super(0, "", false, true, false,
                true, 11L, 6L, ZoneSecurityPreset.CUSTOM.id,
                true, loc.getId(), loc.country, loc.countryShort, loc.city, loc.flag, 0);
        // The cached search fields come from the default engine, while searchEngineId keeps the
        // fixed id passed above, so the two are set independently.
        final SearchEngine se = SearchEngine.getDefault();
        lastAccessTime = 0;
        searchName = se.getName();
        searchUrl = se.getSearchUrl();
        searchIconUrl = se.getIconUrl();
        searchSecure = se.isSecure();
    }

    public ZoneModel(final ZoneModel another) {
        // Every field except state is copied, so the copy starts with state 1 whatever the source
        // held.
        this(another.id, another.name, another.vpnOn, another.doNotTrack, another.deleteTabs,
                another.adBlock, another.searchEngineId, another.dnsId, another.presetId,
                another.locationId, another.country, another.countryShort, another.city, another.flag,
                another.tabCount,
                another.lastAccessTime, another.locationActive,
                another.searchName, another.searchUrl, another.searchIconUrl, another.searchSecure);
    }

    public static ZoneModel blank() {
        // Starts from an empty location with id 0, then overwrites VPN, ad block, do-not-track,
        // delete tabs and DNS with CUSTOM's values. For example, vpnOn goes from false to true.
        // The search engine id and cached search fields keep the values set by the Location
        // constructor.
        final ZoneModel zone = new ZoneModel(new Location(0, "", "", "", "", (byte) 1));
        final ZoneSecurityPreset preset = ZoneSecurityPreset.CUSTOM;
        zone.vpnOn = preset.vpnOn;
        zone.adBlock = preset.adBlock;
        zone.doNotTrack = preset.doNotTrack;
        zone.deleteTabs = preset.deleteTabs;
        zone.dnsId = preset.dnsId;
        return zone;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public void setState(final byte state) {
        this.state = state;
    }

    public void setLocationId(final long id) {
        locationId = id;
    }

    public Location getLocation() {
        // Builds a new Location on each call, with locationActive encoded as byte 1 or 0. It is
        // the reverse of setLocation.
        return new Location(locationId, country, countryShort, city, flag, locationActive ? (byte) 1 : (byte) 0);
    }

    public void setLocation(final Location location) {
        // Copies all six location fields together, so country, city and flag stay in step with
        // locationId and isRemote sees the new city.
        locationId = location.id;
        country = location.country;
        countryShort = location.countryShort;
        city = location.city;
        flag = location.flag;
        locationActive = location.isActive();
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    @Nullable
    public String getSearchName() {
        return searchName;
    }

    @Nullable
    public String getSearchUrl() {
        return searchUrl;
    }

    @Nullable
    public String getSearchIconUrl() {
        return searchIconUrl;
    }

    public boolean isSearchSecure() {
        return searchSecure;
    }

    @NonNull
    public SearchEngine getSearchEngine() {
        // An id of 0 yields the default engine. Any other id rebuilds the engine from the cached
        // fields, which a constructor or setSearchEngine must have filled.
        return searchEngineId != 0L ?
                new SearchEngine(searchEngineId, searchName, searchUrl, searchIconUrl, searchSecure)
                : SearchEngine.getDefault();
    }

    public void setSearchEngine(@NonNull final SearchEngine engine) {
        searchEngineId = engine.getId();
        searchName = engine.getName();
        searchUrl = engine.getSearchUrl();
        searchIconUrl = engine.getIconUrl();
        searchSecure = engine.isSecure();
    }

    /**
     * A display name for this ZoneModel according to its preset: if Custom and has a non-blank
     * user name return it, else return the general name of its preset for a remote zone, or the
     * new custom zone name for a local one.
     *
     * @param context required to resolve text strings
     * @return display name of this obj
     */
    public String getDisplayName(@NonNull final Context context) {
        final ZoneSecurityPreset preset = getPreset();
        // This uses Zone's isRemote, so a zone with a positive id and a low location id but a
        // blank city takes the local branch and shows the new custom zone name.
        return preset == ZoneSecurityPreset.CUSTOM && StringUtils.isNotBlank(name) ? name
                : context.getString(isRemote() ? preset.getPresetName() : R.string.security_mode_custom_new);
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // State and lastAccessTime take part in equality, so a copy made by the copy constructor
        // equals its source only when the source's state is 1.
        if (!super.equals(o)) return false;
        final ZoneModel zone = (ZoneModel) o;
        return state == zone.state && lastAccessTime == zone.lastAccessTime && searchSecure == zone.searchSecure
                && Objects.equals(searchName, zone.searchName) && Objects.equals(searchUrl, zone.searchUrl) && Objects.equals(searchIconUrl, zone.searchIconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), state, lastAccessTime, searchName, searchUrl, searchIconUrl, searchSecure);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[%s %d (%s) loc %d:%s, %s, %s, vpn %s]", getClass().getSimpleName(), id, name,
                locationId, city, locationActive ? "active" : "down", isRemote() ? "remote" : "local", vpnOn ? "on" : "off");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor. Booleans go out as
        // bytes 1 or 0 and are read back as not-zero, and strings may be null.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte(vpnOn ? (byte) 1 : (byte) 0);
        dest.writeByte(doNotTrack ? (byte) 1 : (byte) 0);
        dest.writeByte(deleteTabs ? (byte) 1 : (byte) 0);
        dest.writeByte(adBlock ? (byte) 1 : (byte) 0);
        dest.writeLong(searchEngineId);
        dest.writeLong(dnsId);
        dest.writeInt(presetId);
        dest.writeByte(locationActive ? (byte) 1 : (byte) 0);
        dest.writeLong(locationId);
        dest.writeString(country);
        dest.writeString(countryShort);
        dest.writeString(city);
        dest.writeString(flag);
        dest.writeInt(tabCount);
        dest.writeByte(state);
        dest.writeLong(lastAccessTime);
        dest.writeString(searchName);
        dest.writeString(searchUrl);
        dest.writeString(searchIconUrl);
        dest.writeByte(searchSecure ? (byte) 1 : (byte) 0);
    }
}
