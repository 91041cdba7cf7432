/*
 * Bundles a bookmark's three IDs (its own, its category's and its favicon's) with its URL, title,
 * category name and favicon string in one value object. The category, URL, title and category name
 * can be changed. Equality and hashing cover all seven fields, so changing a bookmark through a
 * setter changes how it matches in hash-based collections. The KEY_ constants are fixed strings
 * naming a bookmark, its removal, its position and its old category.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;

import java.util.Objects;

/**
 * Bookmark model object.<br>
 * This is not a database table entity, but a model object carrying information
 * about a bookmark.
 */
public class Bookmark implements IModel {

    public static final String KEY_BOOKMARK_TOREMOVE = "tenta.bookmark.remove";
    public static final String KEY_BOOKMARK = "tenta.bookmark";
    public static final String KEY_BOOKMARK_POSITION = "tenta.bookmark.position";
    public static final String KEY_BOOKMARK_OLDCATEGORY = "tenta.bookmark.oldcategory";

    /**
     * id and url are protected so that subclasses can read them directly, without the getters.
     */
    protected long id;
    /**
     * faviconId has no setter, so it stays fixed after construction, as do id and favicon.
     */
    private long categoryId, faviconId;
    protected String url;
    private String title, categoryName, favicon;

    /**
     * Bookmark model constructor.
     *
     * @param id           Bookmark ID.
     * @param categoryId   Bookmark category ID.
     * @param url          Bookmark URL.
     * @param title        Bookmark title.
     * @param faviconId    Bookmark favicon ID.
     * @param categoryName Bookmark category name.
     * @param favicon      Favicon of this bookmark.
     */
    public Bookmark(final long id,
                    final long categoryId,
                    final String url,
                    final String title,
                    final long faviconId,
                    final String categoryName,
                    final String favicon)
    {
        this.id = id;
        this.categoryId = categoryId;
        this.url = url;
        this.title = title;
        this.faviconId = faviconId;
        this.categoryName = categoryName;
        this.favicon = favicon;
    }


    @Override
    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(final long categoryId) {
        this.categoryId = categoryId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public long getFaviconId() {
        return faviconId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFavicon() {
        return favicon;
    }


    @Override
    public String toString() {
        // A bookmark with id 3 and title News gives "Bookmark(3) News" followed by its URL.
        return "Bookmark("+id+") "+title+" "+url;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Bookmark)) return false;
        Bookmark bookmark = (Bookmark) o;
        // Two bookmarks are equal only when all seven fields match. url, title and categoryName
        // are expected to be non-null here, while favicon may be null because Objects.equals
        // compares it null-safely.
        return id == bookmark.id
                && categoryId == bookmark.categoryId
                && faviconId == bookmark.faviconId
                && url.equals(bookmark.url)
                && title.equals(bookmark.title)
                && categoryName.equals(bookmark.categoryName)
                && Objects.equals(favicon, bookmark.favicon);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal bookmarks get equal hashes.
        // Objects.hash accepts null fields.
        return Objects.hash(id, categoryId, url, title, faviconId, categoryName, favicon);
    }
}
