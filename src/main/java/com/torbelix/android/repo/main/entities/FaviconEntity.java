/*
 * Favicon record that ties an icon URL to a stored file name, with a last-update time kept apart
 * from the creation time.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class FaviconEntity extends ATentaData
{
    private String iconUrl;
    private String fileName;
    private Date lastUpdateTime;

    public FaviconEntity(final long id, final @State byte state,
                         final Date creationTime, String iconUrl, String fileName,
                         final Date lastUpdateTime)
    {
        super(id, state, creationTime);
        this.iconUrl = iconUrl;
        this.fileName = fileName;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Shortcut for a new favicon: id 0 (not valid until stored), state ACTIVE, and two separate
     * Date objects taken a moment apart for creation and last update.
     */
    public FaviconEntity(final String iconUrl, final String fileName)
    {
        this(0L, ACTIVE, new Date(), iconUrl, fileName, new Date());
    }

    public String getIconUrl() { return iconUrl; }

    public String getFileName() { return fileName; }

    public Date getLastUpdateTime() { return lastUpdateTime; }

    @Override
    public String toString() { return "[FaviconEntity " + id + ": " + iconUrl + " (" + fileName + ")]";}
}
