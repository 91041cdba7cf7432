package com.torbelix.android.repo.main.entities;

import java.util.Date;

/**
 * Search engine database table model entity.
 */
public class SearchEngineEntity extends ATentaData {

    /**
     * Fields are set only by the constructor and have no setters, so an engine does not change
     * after it is built.
     */
    private String name, searchUrl, iconUrl;
    private boolean secure;

    /**
     * Search engine entity constructor.
     *
     * @param id            Record ID.
     * @param state         Record state.
     * @param creationTime  Record creation time.
     * @param name          Search engine name.
     * @param searchUrl     Search url pattern.
     * @param iconUrl       Icon url for this search engine.
     * @param secure        Search url provider secure.
     */
    public SearchEngineEntity(final long id,
                              final byte state,
                              final Date creationTime,
                              final String name,
                              final String searchUrl,
                              final String iconUrl,
                              final boolean secure)
    {
        super(id, state, creationTime);
        this.name = name;
        this.searchUrl = searchUrl;
        this.iconUrl = iconUrl;
        this.secure = secure;
    }

    /**
     * Retrieve search engine name.
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Retrieve the search url.
     * @return the searchUrl
     */
    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     * Retrieve icon url for this search engine.
     * @return icon url.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Search engine provider is secure?
     * @return true for secure engine.
     */
    public boolean isSecure() {
        return secure;
    }

    /**
     * Two engines are equal when their names match; id, URLs and the secure flag are ignored.
     */
    @Override
    public boolean equals(final Object obj) {
        return obj instanceof SearchEngineEntity
                && ( ((SearchEngineEntity)obj).name.equals(this.name) );
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        // Log form, e.g. "SearchEngine(3): " followed by the name.
        return "SearchEngine("+id+"): "+ name;
    }
}
