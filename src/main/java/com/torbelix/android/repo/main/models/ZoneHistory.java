/*
 * Records one visited page in a zone: its url, title, favicon and last access time, keyed by its
 * own id and the owning zone id. Entries sort by zone id first and then by access time, both
 * ascending, so a sorted list groups entries by zone with the oldest visit first.
 */
package com.torbelix.android.repo.main.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.utils.TentaUtils;

import java.util.Date;

public class ZoneHistory implements IModel, Comparable<ZoneHistory> {
    public static final String KEY_ZONEHISTORY = "tenta.zonehistory";

    protected long id;
    private long zoneId;
    private String title, url;
    protected String favicon;
    private Date lastAccessTime;

    public ZoneHistory(final long id, final long zoneId, @Nullable final String url,
                       @Nullable final String title, @Nullable final String favicon, final Date date) {
        this.id = id;
        this.zoneId = zoneId;
        this.url = url;
        this.title = title;
        this.favicon = favicon;
        this.lastAccessTime = date;
    }

    @Override
    public long getId() {
        return id;
    }

    public long getZoneId() {
        return zoneId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getFavicon() {
        return favicon;
    }

    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    @Override
    public int compareTo(@NonNull final ZoneHistory another) {
        // The two locals first hold zone ids and are replaced by access times only when the zone
        // ids tie. At that point lastAccessTime must be non-null on both sides.
        long firstTime = zoneId, secTime = another.zoneId;
        if (firstTime == secTime) {
            firstTime = lastAccessTime.getTime();
            secTime = another.lastAccessTime.getTime();
        }
        long diff = firstTime - secTime;
        // Reduces the difference to its sign. For times 1000 and 2500, diff is -1500 and the
        // result is -1.
        return diff < 0 ? -1 : diff > 0 ? 1 : 0;
    }

    @Override
    public String toString() {
        return "[ZoneHistory " + id + "/" + zoneId + ": " + TentaUtils.DF_LOG.format(lastAccessTime) + "), favicon: " +favicon + "]";
    }
}
