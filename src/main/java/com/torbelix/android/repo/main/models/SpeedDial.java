/*
 * Pairs a Bookmark with a sort position and orders entries by row type, then by that position. The
 * row type comes from the id: the two largest int values mark header and footer, other positive
 * ids are items, and the rest are placeholders.
 */
package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;

import java.util.Objects;

public class SpeedDial implements IModel, Comparable<SpeedDial> {

    public static final String KEY_SPEEDDIAL = "tenta.speeddial";

    // DUMMY SPEED DIALS

    @Deprecated public static final int SD_HEADER = 0;
    @Deprecated public static final int SD_ITEM = 1;
    @Deprecated public static final int SD_PLACEHOLDER = 2;
    @Deprecated public static final int SD_FOOTER = 3;
    /**
     * Both reserved ids are positive, so getSDType must check them before its positive-id test.
     */
    public static final int ID_HEADER = Integer.MAX_VALUE;
    public static final int ID_FOOTER = Integer.MAX_VALUE - 1;


    // Model Data

    protected long id;
    protected int sort;
    protected Bookmark bookmark;

	// Constructors

	public SpeedDial(final long id, final int sort, final Bookmark bookmark) {
        this.id = id;
        this.sort = sort;
        this.bookmark = bookmark;
	}

    @Override
	public long getId() { return id; }
    public int getSort() { return sort; }
    public void setSort(final int sort) { this.sort = sort; }
    /**
     * Reads the id straight from the Bookmark, so bookmark must be non-null.
     */
    public long getBookmarkId() { return bookmark.id; }
    public Bookmark getBookmark() { return bookmark; }

    // Convenience Methods

    @Deprecated public boolean isItem() { return getSDType() == SD_ITEM; }
    @Deprecated public boolean isPlaceHolder() { return getSDType() == SD_PLACEHOLDER; }
    @Deprecated public boolean isHeader() { return getSDType() == SD_HEADER; }
    @Deprecated public boolean isFooter() { return getSDType() == SD_FOOTER; }

    @Deprecated
    public int getSDType() {
        // Order matters: header and footer ids are positive, so they must be tested before id > 0;
        // zero and negative ids become placeholders.
        if (id == ID_HEADER) return SD_HEADER;
        else if (id == ID_FOOTER) return SD_FOOTER;
        else if (id > 0) return SD_ITEM;
        else return SD_PLACEHOLDER;
    }

    // Object Overrides

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        else if (!(other instanceof SpeedDial)) return false;
        final SpeedDial sd = (SpeedDial) other;
        return (this.id == sd.id) && (this.sort == sd.sort) && Objects.equals(this.bookmark, sd.bookmark);
    }

    @Override
    public int hashCode() { return Objects.hash(id, sort, bookmark); }

    @Override
    public String toString() {
        return "SpeedDial " + id + " [" + sort + ": " + bookmark + "]";
    }

    // Comparable Implementation

    @Override
    public int compareTo(final SpeedDial another) {
        // Type codes order rows as header 0, item 1, placeholder 2, footer 3, and sort decides
        // only within the same type; for example, sorts 2 and 5 give -3, putting sort 2 first.
        int t = getSDType() - another.getSDType();
        if (t != 0) return t;
        return sort - another.sort;
    }
}
