package com.torbelix.android.repo.main.models;

import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.main.R;
import com.torbelix.android.repo.main.entities.IStatefulData;

import java.util.Date;
import java.util.Objects;

/**
 * Root abstract class for a card.<br>
 * A card model is the representation of a card interface widget.<br>
 */
public abstract class ACardModel implements IModel, IStatefulData, Comparable<ACardModel> {

    /**
     * Layout resource shared with subclasses in this package.
     */
    static final int CARD_DYNAMIC = R.layout.dynamic_card_layout;

    protected long id;
    protected byte state = 1;
    protected Date creationTime;
    protected int priorityPeriod;


    /**
     * Card model constructor (+ id and state specification).
     *
     * @param id             Card ID.
     * @param state          Card state.
     * @param creationTime   Card creation time.
     * @param priorityPeriod Priority period for this card, in days.<br>
     *                       An unread card gets this period added to its creation time when sorted.
     */
    public ACardModel(final long id, final byte state, final Date creationTime, final int priorityPeriod) {
        this.id = id;
        this.state = state;
        this.creationTime = creationTime;
        this.priorityPeriod = priorityPeriod;
    }

    /**
     * Card model constructor.<br>
     * Default constructor with assigned priority.
     *
     * @param priorityPeriod Priority grid period for this card.
     * @see ACardModel(long, byte, Date, int)
     */
    public ACardModel(final int priorityPeriod) {
        // An unsaved card gets id 0, state 1 and the current time as its creation time.
        this(0, (byte) 1, new Date(), priorityPeriod);
    }


    /**
     * Retrieve the card ID.
     *
     * @return the card ID.
     */
    @Override
    public long getId() {
        return id;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public void setState(final byte state) {
        this.state = state;
    }

    /**
     * Retrieve the card creation time.
     *
     * @return the creation time.
     */
    public Date getCreationTime() {
        return creationTime;
    }

    /**
     * Retrieve the assigned priority period.
     *
     * @return the priority period.
     */
    public int getPriorityPeriod() {
        return priorityPeriod;
    }

    /**
     * Create ordering priority based on status (unread/read) and priority period.
     *
     * @return Priority (higher number is higher priority).
     */
    public long getPriority() {
        // creationTime must be non-null. An unread card with period 3 gains 3 * 86400000 =
        // 259200000 ms. The L suffix makes the multiply long, so large periods do not overflow
        // int. Read cards rank by creation time alone.
        return creationTime.getTime() + (isRead() ? 0 : priorityPeriod) * 86400000L;
    }

    /**
     * Sort this instance with another card.
     *
     * @param other Card to compare with.
     * @return sorting order.
     */
    @Override
    public int compareTo(final ACardModel other) {
        // Unread cards always sort ahead of read ones, whatever their priority.
        if (isRead() ^ other.isRead()) {
            return isRead() ? 1 : -1;
        } else {
            // The sign of the long difference is tested instead of casting it to int, which could
            // truncate. Higher priority sorts first.
            long p = other.getPriority() - this.getPriority();
            if (p != 0) {
                return p < 0 ? -1 : 1;
            }

            // Otherwise use creation time.
            else if (!Objects.equals(getCreationTime(), other.getCreationTime())) {
                // A later creation time sorts first.
                return other.getCreationTime().before(getCreationTime()) ? -1 : 1;
            }

            // In the end, use ID divergence.
            else {
                // Last tie-break: the lower id sorts first.
                long d = getId() - other.getId();
                return d == 0 ? 0 : d < 0 ? -1 : 1;
            }
        }
    }

    /**
     * The card layout.
     *
     * @return the card layout resource ID.
     */
    public abstract int getLayoutResource();

    /**
     * True if the card has been read.<br>
     * A read card gets less priority when sorted.
     *
     * @return true if the card has been read.
     */
    public abstract boolean isRead();
}
