/*
 * Adds user-facing settings to the minimal ZoneLite data: a name, do-not-track, tab deletion, ad
 * blocking, search engine and DNS ids, a security preset id, location text and an open tab count.
 * The city stored here joins the ZoneLite id and location checks in deciding whether a zone is
 * remote. Equality and hashing chain to ZoneLite, so two zones match only when they have the same
 * runtime class and every inherited and local field matches.
 */
package com.torbelix.android.repo.main.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class Zone extends ZoneLite {

    /**
     * These initializers are defaults in form only, because the single constructor assigns every
     * field from its arguments.
     */
    protected String name;
    protected boolean doNotTrack = true;
    protected boolean deleteTabs = false;
    protected boolean adBlock = true;
    protected long searchEngineId = 4L;
    protected long dnsId; // default - set on creation!
    protected int presetId = ZoneSecurityPreset.CUSTOM.id;
    protected String country, countryShort, city;
    protected int tabCount;

    public Zone(final long id, final String name,
                final boolean vpnOn, final boolean doNotTrack, final boolean deleteTabs,
                final boolean adBlock, final long searchEngineId, final long dnsId,
                final int presetId,
                final boolean locActive, final long locId,
                final String country, final String countryShort, final String city, final String flag,
                final int tabCount) {
        // The argument order differs from this constructor's own signature: ZoneLite takes the
        // location id before the active flag.
        super(id, vpnOn, locId, locActive, flag);
        this.name = name;
        this.doNotTrack = doNotTrack;
        this.deleteTabs = deleteTabs;
        this.adBlock = adBlock;
        this.searchEngineId = searchEngineId;
        this.dnsId = dnsId;
        this.presetId = presetId;
        this.country = country;
        this.countryShort = countryShort;
        this.city = city;
        this.tabCount = tabCount;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable final String name) {
        this.name = name;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public void setDoNotTrack(final boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public boolean isDeleteTabs() {
        return deleteTabs;
    }

    public void setDeleteTabs(final boolean deleteTabs) {
        this.deleteTabs = deleteTabs;
    }

    public boolean isAdBlock() {
        return adBlock;
    }

    public void setAdBlock(final boolean adBlock) {
        this.adBlock = adBlock;
    }

    public long getSearchEngineId() {
        return searchEngineId;
    }

    public void setSearchEngineId(final long id) {
        searchEngineId = id;
    }

    public long getDnsId() {
        return dnsId;
    }

    public void setDnsId(final long id) {
        dnsId = id;
    }

    public int getPresetId() {
        return presetId;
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

    public int getTabCount() {
        return tabCount;
    }

    @Override
    public boolean isRemote() {
        // Adds a non-blank city to the ZoneLite test. A zone with a positive id and a low location
        // id but no city text still reports local.
        return super.isRemote() && StringUtils.isNotBlank(city);
    }

    @NonNull
    public ZoneSecurityPreset getPreset() {
        // An unknown preset id falls back to CUSTOM through byId, so this never returns null.
        return ZoneSecurityPreset.byId(presetId);
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means a Zone never equals a ZoneModel,
        // even when all Zone fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final Zone zone = (Zone) o;
        return doNotTrack == zone.doNotTrack && deleteTabs == zone.deleteTabs && adBlock == zone.adBlock
                && searchEngineId == zone.searchEngineId && dnsId == zone.dnsId && tabCount == zone.tabCount
                && presetId == zone.presetId
                && Objects.equals(name, zone.name)
                && Objects.equals(country, zone.country) && Objects.equals(countryShort, zone.countryShort) && Objects.equals(city, zone.city);
    }

    @Override
    public int hashCode() {
        // Folds in the ZoneLite hash, so zones that are equal, and therefore equal at the ZoneLite
        // level too, hash alike.
        return Objects.hash(super.hashCode(), name, doNotTrack, deleteTabs, adBlock, searchEngineId, dnsId, presetId,
                country, countryShort, city, tabCount);
    }

    @Override
    public String toString() {
        // getPreset and isRemote are evaluated on every call, so the text reflects the current
        // preset id, location and city.
        return String.format(Locale.US, "[%s %s %d (%s) loc %d:%s, %s, vpn %s]", getClass().getSimpleName(), getPreset(), id, name,
                locationId, city, isRemote() ? "remote" : "local", vpnOn ? "on" : "off");
    }

}
