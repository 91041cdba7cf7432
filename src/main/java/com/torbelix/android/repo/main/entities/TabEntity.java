/*
 * Holds one browser tab record tied to a zone by ID: a tab image string, the last access time in
 * epoch milliseconds, a desktop user-agent flag and a page-state byte array. One constructor
 * starts a fresh tab and the other rebuilds a stored record from every value. The fields declared
 * here have no setters.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

/**
 * Tab database table model entity.<br>
 * This contains information about a browser tab, like the page state,
 * the last accessed time and desktop user agent setting.<br>
 */
public class TabEntity extends ATentaData {

    private long zoneId, lastAccessTime;
    private boolean desktopUserAgent;
    private String tabImage;
    @Deprecated
    private byte[] pageState;

    /**
     * Tab entity model constructor.
     */
    public TabEntity(final long zoneId) {
        // A new tab counts as accessed right now. It starts with no image, no page state and the
        // desktop user agent off.
        this.lastAccessTime = System.currentTimeMillis();
        this.zoneId = zoneId;
        this.tabImage = null;
        this.desktopUserAgent = false;
        this.pageState = null;
    }


    /**
     * Tab entity model constructor.
     */
    public TabEntity(final long id,
                     final byte state,
                     final Date creationTime,
                     final long zoneId,
                     final String tabImage,
                     final long lastAccessTime,
                     final boolean desktopUserAgent,
                     final byte[] pageState)
    {
        // Every value is stored as given, so tabImage and pageState can come back from the getters
        // as null.
        super(id, state, creationTime);

        this.zoneId = zoneId;
        this.tabImage = tabImage;
        this.lastAccessTime = lastAccessTime;
        this.desktopUserAgent = desktopUserAgent;
        this.pageState = pageState;
    }


    public long getZoneId() {
        return zoneId;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public boolean isDesktopUserAgent() {
        return desktopUserAgent;
    }

    public byte[] getPageState() {
        return pageState;
    }

    public String getTabImage() {
        return tabImage;
    }

    @Override
    public String toString() {
        // Produces, for example, "[TabEntity 5 in zone 2]". getSimpleName reports the runtime
        // class, so a subclass prints its own name.
        return "["+ getClass().getSimpleName()+" "+id+" in zone "+zoneId+"]";
    }
}
