/*
 * Immutable record of a visited address: the tab it belongs to, its URL, a favicon reference and a
 * page title. State, timing, equality and hashing come from the id-based base class.
 */
package com.torbelix.android.repo.main.entities;

import com.torbelix.android.utils.TentaUtils;

import java.util.Date;

public class AddressEntity extends ATentaData
{
    private long tabId;
    private String url;
    private long faviconId;
    private String title;

    public AddressEntity(final long id, final @State byte state,
                         final Date creationTime, final long tabId, final String url,
                         final long faviconId, final String title)
    {
        super(id, state, creationTime);
        this.tabId = tabId;
        this.url = url;
        this.faviconId = faviconId;
        this.title = title;
    }

    public long getTabId() { return tabId; }

    public String getTitle() { return title; }

    public String getUrl() { return url; }

    public long getFaviconId() { return faviconId; }

    /**
     * Log text made of the id, the creation time in the shared log date format, the URL and the
     * title.
     */
    @Override
    public String toString() { return "[AddressEntity " + id + ":" + TentaUtils.DF_LOG.format(creationTime) + " " + url + " (" + title + ")]";}
}
