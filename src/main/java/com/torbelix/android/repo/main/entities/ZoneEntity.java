package com.torbelix.android.repo.main.entities;

import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;

import java.util.Date;
import java.util.Locale;

/**
 * Per-zone settings record. The field initializers are the defaults for zones built through the
 * short constructors.
 */
public class ZoneEntity extends ATentaData {

    /**
     * These defaults matter only on the locationId/name path; the full-record constructor
     * overwrites every flag.
     */
    protected boolean vpnOn = false, doNotTrack = true, deleteTabs = false, adBlock = true;
    /**
     * Default engine and DNS references are record ids. Changing them changes what a new zone
     * points to. locationId has no default and is always supplied.
     */
    protected long searchEngineId = SearchEngine.DEFAULT_SE_ID, dnsId = Dns.DEFAULT_DNS_ID, locationId;
    /**
     * New zones start on the custom preset unless a preset id is given.
     */
    protected int presetId = ZoneSecurityPreset.CUSTOM.id;
    protected String name;

    /**
     * Zone entity model constructor (+ extra args to model).
     *
     * @param id             Record ID.
     * @param state          Record state.
     * @param creationTime   Record creation time.
     * @param locationId     Location ID associated to this zone.
     * @param name           Zone name.
     * @param vpnOn          VPN on enabled state.
     * @param doNotTrack     Do Not Track flag.
     * @param deleteTabs     Delete tabs flag.
     * @param adBlock        Advertisement blocker active state.
     * @param searchEngineId Search engine ID associated to this zone.
     * @param dnsId          DNS ID associated to this zone.
     * @param presetId       Security preset mode applied to this zone.
     */
    public ZoneEntity(final long id,
                      final byte state,
                      final Date creationTime,
                      final long locationId,
                      final String name,
                      final boolean vpnOn,
                      final boolean doNotTrack,
                      final boolean deleteTabs,
                      final boolean adBlock,
                      final long searchEngineId,
                      final long dnsId,
                      final int presetId)
    {
        super(id, state, creationTime);

        this.locationId = locationId;
        this.name = name;
        this.vpnOn = vpnOn;
        this.doNotTrack = doNotTrack;
        this.deleteTabs = deleteTabs;
        this.adBlock = adBlock;
        this.searchEngineId = searchEngineId;
        this.dnsId = dnsId;
        this.presetId = presetId;
    }


    /**
     * Zone entity model constructor (+ default args).
     * @param locationId    Location ID associated to this zone.
     * @param name          Zone name.
     */
    public ZoneEntity(final long locationId, final String name) {
        // id, state and creationTime are not set here; they come from the ATentaData no-argument
        // constructor.
        this.locationId = locationId;
        this.name = name;
    }

    /**
     * Zone entity model constructor.
     * @param locationId     Location ID associated to this zone.
     * @param name           Zone name.
     * @param vpnOn          VPN on enabled state.
     * @param doNotTrack     Do Not Track flag.
     * @param deleteTabs     Delete tabs flag.
     * @param adBlock        Advertisement blocker active state.
     * @param searchEngineId Search engine ID associated to this zone.
     * @param dnsId          DNS ID associated to this zone.
     * @param presetId       Security preset mode applied to this zone.
     */
    public ZoneEntity(final long locationId,
                      final String name,
                      final boolean vpnOn,
                      final boolean doNotTrack,
                      final boolean deleteTabs,
                      final boolean adBlock,
                      final long searchEngineId,
                      final long dnsId,
                      final int presetId)
    {
        // Chaining runs the field initializers first. Every default is then overwritten below, so
        // this constructor depends on none of them.
        this(locationId, name);

        this.vpnOn = vpnOn;
        this.doNotTrack = doNotTrack;
        this.deleteTabs = deleteTabs;
        this.adBlock = adBlock;
        this.searchEngineId = searchEngineId;
        this.dnsId = dnsId;
        this.presetId = presetId;
    }

    public long getLocationId() {
        return locationId;
    }

    /**
     * Only location, name and VPN state have setters; the other settings stay fixed after
     * construction.
     */
    public void setLocationId(final long locationId) {
        this.locationId = locationId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public boolean isVpnOn() {
        return vpnOn;
    }

    public void setVpnOn(final boolean vpnOn) {
        this.vpnOn = vpnOn;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public boolean isDeleteTabs() {
        return deleteTabs;
    }

    public boolean isAdBlock() {
        return adBlock;
    }

    public long getSearchEngineId() {
        return searchEngineId;
    }

    public long getDnsId() {
        return dnsId;
    }

    public int getPresetId() {
        return presetId;
    }

    @Override
    public String toString() {
        // Locale.US keeps the %d digits ASCII whatever the device locale, e.g. "[ZoneEntity 4
        // (Work) loc 2]".
        return String.format(Locale.US, "[%s %d (%s) loc %d]",
                getClass().getSimpleName(), id, name, locationId);
    }
}
