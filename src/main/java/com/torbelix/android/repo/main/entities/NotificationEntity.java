/*
 * Notification record holding a site id, title, content, target URL and three image references,
 * each set once and read through a getter. It compares by id, and only with other notifications.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class NotificationEntity extends ATentaData
{
    /**
     * Stored as given; nothing here checks that it matches an existing site record.
     */
    private long siteId;
    private String title;
    private String content;
    private String targetUrl;
    private String bigIcon;
    private String smallIcon;
    private String bigImage;

    public NotificationEntity(final long id, final @State byte state,
                              final Date creationTime, final long siteId,
                              final String title, final String content,
                              final String targetUrl, final String bigIcon,
                              final String smallIcon, final String bigImage)
    {
        super(id, state, creationTime);
        this.siteId = siteId;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.bigIcon = bigIcon;
        this.smallIcon = smallIcon;
        this.bigImage = bigImage;
    }

    public long getSiteId()
    {
        return siteId;
    }

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }

    public String getTargetUrl()
    {
        return targetUrl;
    }

    public String getBigIcon()
    {
        return bigIcon;
    }

    public String getSmallIcon()
    {
        return smallIcon;
    }

    public String getBigImage()
    {
        return bigImage;
    }

    @Override
    public String toString()
    {
        // Uses the runtime class name, so subclasses print their own name followed by the id.
        return "[" + getClass().getSimpleName() + " " + id;
    }

    @Override
    public boolean equals(final Object o)
    {
        // Limited to NotificationEntity, so another entity type with the same id is not equal. The
        // inherited id-based hash stays consistent with this.
        return o instanceof NotificationEntity && ((NotificationEntity) o).id == id;
    }
}
