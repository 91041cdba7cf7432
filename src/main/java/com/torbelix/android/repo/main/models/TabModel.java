/*
 * Full tab record that adds a favicon id, last access time and bookmark flag to Tab, and is sent
 * between Android components as a Parcel. isJustNewer tells whether another snapshot of the same
 * tab differs only by a recent access time. writeToParcel and the Parcel constructor share one
 * field order that CREATOR depends on.
 */
package com.torbelix.android.repo.main.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.StringUtils;

public class TabModel extends Tab implements Parcelable {

    // Model Members

    private final long faviconId;
    private final long lastAccessTime;
    private final boolean bookmarked;

    // Constructor

    public TabModel(final long id, final long zoneId, final String url, final String title,
                    final long faviconId, final String favicon, final String tabshot,
                    final boolean desktopUserAgent, final long lastAccessTime,
                    final boolean bookmarked) {

        super(id, zoneId, url, title, favicon, tabshot, desktopUserAgent);

        this.faviconId = faviconId;
        this.lastAccessTime = lastAccessTime;
        this.bookmarked = bookmarked;
    }

    // Public Accessors

    public long getFaviconId() { return this.faviconId; }
    public long getLastAccessTime() { return this.lastAccessTime; }
    public boolean isBookmarked() { return this.bookmarked; }

    // Business Logic

    public boolean isJustNewer(final TabModel other, final boolean considerTitleAndFavicon) {
        // Needs matching id, zone, user agent flag and URL, plus title and favicon when requested;
        // faviconId, tabshot and bookmarked are ignored. The time test passes when other's
        // lastAccessTime is less than 300,000 above this one: 1,000,000 against 1,200,000 passes,
        // but against 1,400,000 it fails, and an older other always passes.
        return (this.id == other.id) && (this.getZoneId() == other.getZoneId())
                && (this.desktopUserAgent == other.desktopUserAgent)
                && StringUtils.equals(this.url, other.url)
                && (!considerTitleAndFavicon || StringUtils.equals(this.favicon, other.favicon))
                && (!considerTitleAndFavicon || StringUtils.equals(this.title, other.title))
                && (other.lastAccessTime - this.lastAccessTime < 300_000);
    }

    // Object Overrides

    @Override
    public String toString() {
        // Appends title and URL to TabLite's text, which already names the class.
        return super.toString() + "[TM " + this.title + "|" + this.url + "]";
    }

    // Parcelable Implementation


    protected TabModel(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the first seven writes in
        // writeToParcel: id, zone id, URL, title, favicon, tabshot, user agent flag.
        super(in.readLong(), in.readLong(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readByte() != 0);

        this.faviconId = in.readLong();
        this.lastAccessTime = in.readLong();
        this.bookmarked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeLong(this.id);
        dest.writeLong(this.zoneId);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.favicon);
        dest.writeString(this.tabshot);
        dest.writeByte((byte) (this.desktopUserAgent ? 1 : 0));

        dest.writeLong(this.faviconId);
        dest.writeLong(this.lastAccessTime);
        dest.writeByte((byte) (this.bookmarked ? 1 : 0));
    }

    public static final Creator<TabModel> CREATOR = new Creator<TabModel>() {
        @Override
        public TabModel createFromParcel(final Parcel in) {
            try {
                // Any failure while reading is caught and null is returned, so callers must handle
                // null entries.
                return new TabModel(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public TabModel[] newArray(final int size) {
            return new TabModel[size];
        }
    };
}
