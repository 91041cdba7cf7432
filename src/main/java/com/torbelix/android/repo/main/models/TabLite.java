/*
 * Minimal tab record of id, zone id and URL, with value equality over all three and a blank check
 * on the URL.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class TabLite implements IModel {

    public static final String KEY_TAB = "tenta.tab";

    /**
     * Format pattern whose %d takes a number; for example, 7 gives newtab_7.
     */
    public static final String NEWTAB_FILENAME = "newtab_%d";

    // Model Members

    protected long id;
    protected long zoneId;
    protected String url;

	// Constructor

	public TabLite(final long id, final long zoneId, final String url) {
        this.id = id;
        this.zoneId = zoneId;
        this.url = url;
	}

    // Public Accessors

    @Override
    public long getId() { return this.id; }
    public long getZoneId() { return this.zoneId; }
    public String getUrl() { return this.url; }

    // Business Logic

    public boolean isBlank() {
        // StringUtils.isBlank counts null, empty and whitespace-only URLs as blank.
        return StringUtils.isBlank(this.url);
    }

    // Object Overrides

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        else if (!(other instanceof TabLite)) return false;
        final TabLite lt = (TabLite) other;
        // StringUtils.equals is null-safe, so two tabs with null URLs and the same ids are equal.
        return (id == lt.id) && (zoneId == lt.zoneId) && StringUtils.equals(url, lt.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, zoneId, url);
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print as Tab or TabModel.
        return this.getClass().getSimpleName() + " " + this.id + "/" + this.zoneId + " - " + this.url;
    }
}
