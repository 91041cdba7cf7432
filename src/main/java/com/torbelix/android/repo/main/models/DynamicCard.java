/*
 * Describes one card drawn with the CARD_DYNAMIC layout: its text, an action link, image URLs, a
 * header focus point, colors, an optional background gradient and timing values. The full
 * constructor stores everything and parses the gradient JSON once without Resources, so the radius
 * is used as given. The short constructor sets only the title, content and action URL and leaves
 * the gradient null. Read state lives in the inherited state byte, where 1 means unread.
 * getPriority combines that state, the priority period and updatedAt into the sort key that
 * compareTo orders by, highest first.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.utils.LinkManager;

import java.util.Date;

/**
 * Dynamic Card Model
 */
public class DynamicCard extends ACardModel {

    /** Value for focus center on header image offset param. */
    public static final float HEADER_FOCUS_CENTER = 0.5f;

    public static final String KEY_DYNAMIC_CARD = "tenta.dynamiccard";
    /**
     * Start of the ID range for dynamic cards.
     */
    public static final int DYNAMIC_CARD_ID_START = 30000;

    protected String title = "";
    protected String content;
    protected String action;
    protected String actionUrl = "https://www.browser.example";
    protected String iconUrlSmall;
    protected String iconUrlLarge;
    protected String headerImageUrl;
    /**
     * Defaults to the center, 0.5; the full constructor overwrites it with its argument, which may
     * be null because the type is Float.
     */
    protected Float  headerFocusX = HEADER_FOCUS_CENTER;
    protected Float  headerFocusY = HEADER_FOCUS_CENTER;

    /**
     * Color ints stored as passed in; the full constructor replaces these defaults, and the short
     * constructor keeps them.
     */
    protected int mainBg = 0xffffff;
    private Gradient backgroundGradient;
    protected String backgroundGradientSource;
    protected int actionBg = 0xbcd4;
    protected int titleFg = 0x232628;
    protected int contentFg = 0x232628;
    protected int actionFg = 0xffffff;
    protected int closeFg = 0x232628;
    protected long delay;
    protected long expiresAt;
    protected long updatedAt;
    protected boolean notification;


    public DynamicCard(final long id, final byte state, final Date creation,
                       final int priorityPeriod,
                       final String title, final String content,
                       final String action, final String actionUrl,
                       final String iconUrlSmall, final String iconUrlLarge,
                       final String headerImageUrl, final Float headerFocusX, final Float headerFocusY,
                       final int mainBg, final int actionBg, final int titleFg, final int contentFg,
                       final int actionFg, final int closeFg,
                       final String backgroundGradientSource,
                       final long delay, final long expiresAt, final long updatedAt,
                       final boolean notification) {
        super(id, state, creation, priorityPeriod);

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

        // A null or unparsable source gives a null gradient instead of an exception; because
        // Resources is null, the JSON radius, or 400 when it is absent, is used without dp
        // conversion.
        this.backgroundGradient = Gradient.parse(null, backgroundGradientSource);
    }

    public DynamicCard(final String title, final String content, final String actionUrl) {
        // Passes 10 to the parent constructor; the gradient stays null, and the colors, focus and
        // timing fields keep their defaults.
        super(10);
        this.title = title;
        this.content = content;
        this.actionUrl = actionUrl;
    }

    @Override
    public boolean isRead() {
        // Only state 1 counts as unread, so any other value reads as read, including values that
        // setRead never writes.
        return this.state != 1;
    }

    public void setRead(final boolean read) {
        this.state = read ? (byte) 0 : (byte) 1;
    }

    @Override
    public int getLayoutResource() {
        return CARD_DYNAMIC;
    }

    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public String getAction() {
        return action;
    }
    public String getActionUrl() {
        return actionUrl;
    }
    public String getHeaderImageUrl() { return headerImageUrl; }
    public Float  getHeaderFocusX() {
        return headerFocusX;
    }
    public Float  getHeaderFocusY() {
        return headerFocusY;
    }
    public String getIconUrlSmall() {
        return iconUrlSmall;
    }
    public String getIconUrlLarge() {
        return iconUrlLarge;
    }

    public int getMainBg() {
        return mainBg;
    }
    public String getBackgroundGradientSource() {
        return backgroundGradientSource;
    }
    public int getActionBg() {
        return actionBg;
    }
    public int getTitleFg() {
        return titleFg;
    }
    public int getContentFg() {
        return contentFg;
    }
    public int getActionFg() {
        return actionFg;
    }
    public int getCloseFg() {
        return closeFg;
    }

    public long getDelay() {
        return delay;
    }
    public long getExpiresAt() {
        return expiresAt;
    }
    public long getUpdatedAt() {
        return updatedAt;
    }
    public boolean isNotification() {
        return notification;
    }

    public Gradient getBackgroundGradient() {
        return backgroundGradient;
    }

    /**
     * Returns true if the URL uses the app deeplink scheme notation, i.e.: app:///...
     * @return True if URL is deeplink
     */
    public boolean isDeeplink() {
        return this.actionUrl.startsWith(LinkManager.current().deeplinkScheme + "://");
    }

    /**
     * Unread cards with a positive period use creationTime plus that many days as their key until
     * that moment passes, and after that they fall back to updatedAt like read cards. For example,
     * a card created at 1,000,000,000,000 ms with a 2-day period gets 1,000,172,800,000. The long
     * literal keeps the day multiplication in long arithmetic.
     */
    @Override
    public long getPriority() {

        // Unread cards within their priority period come on top
        if (isRead() || priorityPeriod <= 0) {
            // Otherwise priority is based on updatedAt
            return updatedAt;
        }

        // Use creation date plus the priority period (in days) while it has not elapsed
        long priority = creationTime.getTime() + priorityPeriod * 86400000L;
        return priority > System.currentTimeMillis() ? priority : updatedAt;
    }

    @Override
    public int compareTo(ACardModel another) {
        // A higher priority returns -1, so sorting puts the largest key first; equal keys return
        // 0.
        long diff = getPriority() - another.getPriority();
        return diff < 0 ? 1 : diff > 0 ? -1 : 0;
    }

    @Override
    public String toString() {
        return "DynamicCardData " + id + ": , priority=" + getPriority() + " | "
                + priorityPeriod + ", url: " + actionUrl + " (" + title + ") -- bg " + mainBg;
    }

}
