/*
 * Notification site record with zone id, name, icon, host and token. Two sites count as equal when
 * either their id or their host matches.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class NotificationSiteEntity extends ATentaData
{
    private long zoneId;
    private String name;
    private String icon;
    private String host;
    private String token;

    public NotificationSiteEntity(final long id, final @State byte state,
                                  final Date creationTime, final long zoneId,
                                  final String name, final String icon,
                                  final String host, final String token)
    {
        super(id, state, creationTime);
        this.zoneId = zoneId;
        this.name = name;
        this.icon = icon;
        this.host = host;
        this.token = token;
    }

    public long getZoneId()
    {
        return zoneId;
    }

    public String getName()
    {
        return name;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getHost()
    {
        return host;
    }

    public String getToken()
    {
        return token;
    }

    @Override
    public String toString()
    {
        return "[NotificationSite " + id + ": " + host + " (" + name + " / " + icon + ")]";
    }

    @Override
    public boolean equals(final Object o)
    {
        // Checks the id first, then the host; the other site's host must be non-null when the ids
        // differ. The relation is not transitive: A(1, x) equals both B(2, x) and C(1, y), yet B
        // and C are not equal.
        return o instanceof NotificationSiteEntity &&
                (((NotificationSiteEntity) o).id == id ||
                        ((NotificationSiteEntity) o).host.equals(host));
    }

    @Override
    public int hashCode()
    {
        // Equality on id or host links entries with neither in common, so only a constant hash
        // stays consistent with equals.
        return NotificationSiteEntity.class.getName().hashCode();
    }
}
