package com.torbelix.android.repo.main.entities;

import java.util.Date;

/**
 * Speed dial database table model entity.<br>
 * It provides an association with a bookmark and its sort position.<br>
 */
public class SpeedDialEntity extends ATentaData {

    protected long bookmarkId;
    protected int sort;

    /**
     * Speed dial entity constructor.
     *
     * @param id           Association ID.
     * @param state        Record state.
     * @param creationTime Record creation time.
     * @param bookmarkId   Bookmark ID linked with this button.
     * @param sort         Sort index.
     */
    public SpeedDialEntity(final long id,
                           final byte state,
                           final Date creationTime,
                           final long bookmarkId,
                           final int sort)
    {
        super(id, state, creationTime);

        this.bookmarkId = bookmarkId;
        this.sort = sort;
    }

    /**
     * Equality is by record id only. Bookmark link and sort position are ignored, so a re-sorted
     * entry still equals its stored copy.
     */
    @Override
    public boolean equals(final Object obj) {
        try {
            return obj instanceof SpeedDialEntity
                    && ( ((SpeedDialEntity)obj).id == this.id );
        } catch (Exception ex) {
            return false;
        }
    }


    public long getBookmarkId() {
        return bookmarkId;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Sort position and state can change after construction; bookmarkId has no setter here.
     */
    public void setSort(final int sort) {
        this.sort = sort;
    }

    @Override
    public void setState(final byte state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Log form, e.g. "SpeedDial 7 [2: 15]" for id 7, sort 2, bookmark 15.
        return "SpeedDial "+id+" ["+sort+": "+bookmarkId+"]";
    }
}
