/*
 * Carries one server-list response: a success flag and message, lists of locations, mimics and DNS
 * entries, and a CA certificate string. Callers check content with the has* methods, which treat a
 * null list the same as an empty one, and then read the public fields directly.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.main.entities.DnsEntity;
import com.torbelix.android.repo.main.entities.FriskedMimic;
import com.torbelix.android.repo.main.entities.LocationEntity;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Tenta VPN center servers list response object.
 */
@SuppressWarnings("WeakerAccess")
public class VpnCenterResponse {
    public final boolean success;
    public final String message;
    public final ArrayList<LocationEntity> locations;
    /**
     * Unlike the other fields, mimics is not final, so it can be replaced after construction.
     * hasMimics and toString read whatever it holds when they are called.
     */
    public ArrayList<FriskedMimic> mimics;
    public final ArrayList<DnsEntity> dnses;
    public final String ca;

    public VpnCenterResponse(final boolean success,
                             final String message,
                             final ArrayList<LocationEntity> locations,
                             final ArrayList<FriskedMimic> mimics,
                             final ArrayList<DnsEntity> dnses,
                             final String ca) {
        this.success = success;
        this.message = message;
        this.locations = locations;
        this.mimics = mimics;
        this.dnses = dnses;
        this.ca = ca;
    }

    public boolean hasDnses() {
        return dnses != null && !dnses.isEmpty();
    }

    public boolean hasLocations() {
        return locations != null && !locations.isEmpty();
    }

    public boolean hasMimics() {
        return mimics != null && !mimics.isEmpty();
    }

    public boolean hasCert() {
        // isNotBlank makes a null, empty or whitespace-only ca all count as having no certificate.
        return StringUtils.isNotBlank(ca);
    }

    @Override
    public String toString() {
        // A null list prints as empty text, but a null ca goes to format as is and prints as null.
        return String.format(Locale.US, "VpnCenterResponse:\ndnses: %s\nlocations: %s\nmimics: %s\nca: %s",
                dnses == null ? "" : TentaUtils.joinItems("\n", null, dnses),
                locations == null ? "" : TentaUtils.joinItems("\n", null, locations),
                mimics == null ? "" : TentaUtils.joinItems("\n", null, mimics),
                ca);
    }
}
