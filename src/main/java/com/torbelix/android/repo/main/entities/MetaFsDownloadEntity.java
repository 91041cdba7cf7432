/*
 * Download record with URL, cookie, zone id, origin, total size and validator, all fixed at
 * construction. Only the creation time can be replaced later.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class MetaFsDownloadEntity extends ATentaData
{
    private String url;
    private String cookie;
    private long zoneId;
    private String origin;
    /**
     * Stored as given; there is no range check here, so zero or negative sizes pass through.
     */
    private long totalSize;
    private String validator;

    public MetaFsDownloadEntity(final long id, final @State byte state,
                                final Date creationTime, final String url,
                                final String cookie, final long zoneId,
                                final String origin, final long totalSize,
                                final String validator)
    {
        super(id, state, creationTime);
        this.url = url;
        this.cookie = cookie;
        this.zoneId = zoneId;
        this.origin = origin;
        this.totalSize = totalSize;
        this.validator = validator;
    }

    public String getUrl() { return url; }

    public String getCookie() { return cookie; }

    public long getZoneId() { return zoneId; }

    public String getOrigin() { return origin; }

    public long getTotalSize() { return totalSize; }

    public String getValidator() { return validator; }

    /**
     * Writes the protected base field directly. Equality and hashing use only the id, so replacing
     * the time leaves them unchanged.
     */
    public void setCreationTime(final Date creationTime) { this.creationTime = creationTime; }
}
