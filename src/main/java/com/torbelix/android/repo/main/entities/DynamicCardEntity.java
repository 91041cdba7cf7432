/*
 * Content card record holding text, an action link, header and icon images, colours, timing values
 * and a notification flag. The full constructor sets every field. The short one sets only the
 * title, content and action URL, so the field initializers supply the remaining defaults. All
 * accessors are read-only.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class DynamicCardEntity extends ATentaData
{
    protected int priorityPeriod;

    /**
     * These initializers matter only for the short constructor. The full constructor overwrites
     * each of them, possibly with null.
     */
    protected String title = "";
    protected String content;
    protected String action;
    protected String actionUrl = "https://www.torbelix.com";

    protected String headerImageUrl;
    /**
     * A boxed Float, so the full constructor may store null here; callers that unbox it must check
     * first.
     */
    protected Float headerFocusX = 0.5f;
    protected Float headerFocusY = 0.5f;
    protected String iconUrlSmall;
    protected String iconUrlLarge;

    /**
     * Colours are held as ints, and the short constructor keeps these defaults.
     */
    protected int mainBg = 0xffffff;
    protected String backgroundGradientSource;
    protected int actionBg = 0xbcd4;
    protected int titleFg = 0x232628;
    protected int contentFg = 0x232628;
    protected int actionFg = 0xffffff;
    protected int closeFg = 0x232628;

    /**
     * Units are not fixed in this class. The short constructor leaves all three at 0 and
     * notification false.
     */
    protected long delay;
    protected long expiresAt;
    protected long updatedAt;
    protected boolean notification;

    public DynamicCardEntity(final long id, final @State byte state,
                             final Date creationTime, final int priorityPeriod, final String title,
                             final String content, final String action,
                             final String actionUrl, final String iconUrlSmall, final String iconUrlLarge,
                             final String headerImageUrl, final Float headerFocusX,
                             final Float headerFocusY, final int mainBg, final int actionBg,
                             final int titleFg, final int contentFg, final int actionFg, final int closeFg,
                             final String backgroundGradientSource, final long delay,
                             final long expiresAt, final long updatedAt,
                             final boolean notification)
    {
        super(id, state, creationTime);
        this.priorityPeriod = priorityPeriod;

        this.title = title;
        this.content = content;
        this.action = action;
        this.actionUrl = actionUrl;

        this.iconUrlSmall = iconUrlSmall;
        this.iconUrlLarge = iconUrlLarge;
        this.headerImageUrl = headerImageUrl;
        this.headerFocusX = headerFocusX;
        this.headerFocusY = headerFocusY;

        this.mainBg = mainBg;
        this.actionBg = actionBg;
        this.titleFg = titleFg;
        this.contentFg = contentFg;
        this.actionFg = actionFg;
        this.closeFg = closeFg;
        this.backgroundGradientSource = backgroundGradientSource;

        this.delay = delay;
        this.expiresAt = expiresAt;
        this.updatedAt = updatedAt;
        this.notification = notification;
    }

    /**
     * Short constructor with the fixed id 10, so the card passes isValid. Because equality is by
     * id, every card built this way equals every other. Header, icons, action and background
     * source stay null, and priorityPeriod stays 0.
     */
    public DynamicCardEntity(final String title, final String content, final String actionUrl)
    {
        super(10L);
        this.title = title;
        this.content = content;
        this.actionUrl = actionUrl;
    }

    public int getPriorityPeriod() { return priorityPeriod; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getAction() { return action; }

    public String getActionUrl() { return actionUrl; }

    public String getHeaderImageUrl() { return headerImageUrl; }

    public Float getHeaderFocusX() { return headerFocusX; }

    public Float getHeaderFocusY() { return headerFocusY; }

    public String getIconUrlSmall() { return iconUrlSmall; }

    public String getIconUrlLarge() { return iconUrlLarge; }

    public int getMainBg() { return mainBg; }

    public String getBackgroundGradientSource() { return backgroundGradientSource; }

    public int getActionBg() { return actionBg; }

    public int getTitleFg() { return titleFg; }

    public int getContentFg() { return contentFg; }

    public int getActionFg() { return actionFg; }

    public int getCloseFg() { return closeFg; }

    public long getDelay() { return delay; }

    public long getExpiresAt() { return expiresAt; }

    public long getUpdatedAt() { return updatedAt; }

    public boolean isNotification() { return notification; }

    @Override
    public String toString() { return "DynamicCardData " + id + ": " + ", priority=" + priorityPeriod + " | " + priorityPeriod +
            ", url: " + actionUrl + " (" + title + ") -- bg " + mainBg;}
}
