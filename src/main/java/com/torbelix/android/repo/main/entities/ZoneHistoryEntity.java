package com.torbelix.android.repo.main.entities;

import com.torbelix.android.utils.TentaUtils;

import java.util.Date;

/**
 * Zone history database table model entity.<br>
 * A zone history entity provides basic information about a specific browser
 * access for a zone.
 */
public class ZoneHistoryEntity extends ATentaData {

    private long zoneId, faviconId;
    private String title, url;
    /**
     * Stored as a Date here, while TabEntity keeps its access time as epoch millis.
     */
    private Date lastAccessTime;

    /**
     * Zone history entity constructor.
     *
     * @param id             Record ID.
     * @param state          Record state.
     * @param creationTime   Record creation time.
     * @param zoneId         Zone ID.
     * @param url            URL accessed.
     * @param faviconId      Favicon ID.
     * @param title          Title of web page.
     * @param lastAccessTime The last access time.
     */
    public ZoneHistoryEntity(final long id,
                             final byte state,
                             final Date creationTime,
                             final long zoneId,
                             final String url,
                             final long faviconId,
                             final String title,
                             final Date lastAccessTime)
    {
        super(id, state, creationTime);
        this.zoneId = zoneId;
        this.url = url;
        this.faviconId = faviconId;
        this.title = title;
        this.lastAccessTime = lastAccessTime;
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getFaviconId() {
        return faviconId;
    }

    /**
     * Returns the Date object itself; mutating it changes this record.
     */
    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    @Override
    public String toString() {
        // The log line shows both access and creation time through DF_LOG, followed by the URL,
        // title and favicon id.
        return "[" + "ZoneHistory " + id + "/" + zoneId
                + ": " + TentaUtils.DF_LOG.format(lastAccessTime) + "|" + TentaUtils.DF_LOG.format(creationTime)
                + "  " + url + " (" + title + "), favicon: " + faviconId + "]";
    }
}
