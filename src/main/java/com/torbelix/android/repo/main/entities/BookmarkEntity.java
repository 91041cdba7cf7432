/*
 * Bookmark record holding a category reference, URL, title and favicon id, plus an optional token,
 * redirect URL, client id and note. Apart from the inherited state, only the category can change
 * after construction, through setCategoryId. Equality is by id.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;

public class BookmarkEntity extends ATentaData
{
    private long categoryId;
    private String url;
    private String title;
    private long faviconId;
    private String token;
    private String redirectUrl;
    private String instantClientId;
    private String note;

    /**
     * Full constructor that takes every column, including id, state and creation time.
     */
    public BookmarkEntity(final long id, final @State byte state,
                          final Date creationTime, final long category_id, final String url,
                          final String title, final long favicon_id, final String token,
                          final String redirectUrl, final String instantClientId,
                          final String note)
    {
        super(id, state, creationTime);
        this.categoryId = category_id;
        this.url = url;
        this.title = title;
        this.faviconId = favicon_id;
        this.token = token;
        this.redirectUrl = redirectUrl;
        this.instantClientId = instantClientId;
        this.note = note;
    }

    /**
     * New-bookmark constructor. super() leaves id 0, state ACTIVE and the current time, so isValid
     * is false until a stored id arrives. Token, redirectUrl, instantClientId and note stay null.
     */
    public BookmarkEntity(final long category_id, String url, String title, long fav_id)
    {
        super();
        this.categoryId = category_id;
        this.url = url;
        this.title = title;
        this.faviconId = fav_id;
    }

    public String getTitle() { return title; }

    public String getUrl() { return url; }

    public long getFaviconId() { return faviconId; }

    public long getCategoryId() { return categoryId; }

    public void setCategoryId(final long categoryId) {this.categoryId = categoryId;}

    public String getNote() { return note; }

    public String getToken() { return token; }

    public String getRedirectUrl() { return redirectUrl; }

    public String getInstantClientId() { return instantClientId; }

    /**
     * Shows only the id, URL and favicon id; the title and other text fields are left out.
     */
    @Override
    public String toString() { return "[Bookmark " + id + ": " + url + " (favicon: " + faviconId + ")]";}
}
