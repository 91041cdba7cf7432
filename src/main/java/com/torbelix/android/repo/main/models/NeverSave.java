/*
 * Represents a domain entry with a title; equality and hashing depend only on the domain, so
 * entries with the same domain but different ids or titles match.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;

public class NeverSave implements IModel {

    /**
     * Row type codes for a header and an ordinary item.
     */
    public static final int NS_HEADER = 0;
    public static final int NS_ITEM = 1;

    protected long id;
    private String title;
    private String domain;

    public NeverSave(final long id, final String title, final String domain) {
        this.id = id;
        this.title = title;
        this.domain = domain;
    }

    public static NeverSave createHeader() {
        // A header carries id -1 and an empty title and domain, so all headers equal one another.
        return new NeverSave(-1, "", "");
    }

    @Override
	public long getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(final String title) { this.title = title; }
    public String getDomain() { return domain; }

    @Override
    public String toString() { return "NeverSave " + domain + " :: " + title; }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof NeverSave)) return false;
        // NeverSave items with the same domain are considered equal
        return ((NeverSave) other).getDomain().equals(getDomain());
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing only the domain; a null domain hashes to 0.
        return domain == null ? 0 : domain.hashCode();
    }
}
