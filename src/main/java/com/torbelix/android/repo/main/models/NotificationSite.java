/*
 * Describes a site with a zone id, name, icon, host and token, where two sites match if they share
 * either the id or the host.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;

public class NotificationSite implements IModel {

    public static final String KEY_NOTIFICATIONS = "tenta.notifications";

    // Model

    private long id;
    private long zoneId;
    private String name;
    private String icon;
    private String host;
    private String token;

    // Constructors

    public NotificationSite(final long id, final long zoneId, final String name, final String icon, final String host, final String token) {
        this.id = id;
        this.zoneId = zoneId;
        this.name = name;
        this.icon = icon;
        this.host = host;
        this.token = token;
    }

    @Override
    public long getId() { return id; }
    public long getZoneId() { return zoneId; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getHost() { return host; }
    public String getToken() { return token; }

    // Object Overrides

    @Override
    public String toString() {
        // Shows id and host, then name and icon in parentheses; the token is left out.
        return "[NotificationSite " + id + ": " + host + " (" + name + " / " + icon + ")]";
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof NotificationSite)) return false;
        final NotificationSite ns = (NotificationSite) other;
        // Either test is enough: ids 3 and 4 with the same host match, and so does id 3 with two
        // different hosts. When the ids differ, host must be non-null on the argument for the
        // second test.
        return (ns.id == this.id) || ns.host.equals(this.host);
    }

    @Override
    public int hashCode() {
        // Equality on id or host links sites with neither in common, so only a constant hash stays consistent with equals.
        return NotificationSite.class.getName().hashCode();
    }
}
