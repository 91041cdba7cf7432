package com.torbelix.android.metafs;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torbelix.android.logic.R;
import com.torbelix.android.logic.system.NotificationCenter;
import com.torbelix.android.metafs.util.MultiPercentageTracker;

/**
 * Versatile notification suitable for showing multiple (though in our case, not much dynamic) progress items.
 */
public class MetaFsNotification {
    /**
     * Builder for this notification
     */
    private final NotificationCompat.Builder builder;
    /**
     * ID for the notification
     */
    private final int id;
    /**
     * Multi-percentage tracker for the task(s) that this notification reports about
     */
    private MultiPercentageTracker<Long> multiPercentageTracker;
    /**
     * Number of the object to show on notifications icon
     */
    private int number;

    /**
     * callback that whence run will allow to cancel this operation
     */
    private Runnable canceller;

    /**
     * Standard constructor
     *
     * @param cx context
     * @param id notification id
     */
    public MetaFsNotification(final Context cx, final int id) {
        this.id = id;
        // The builder is kept and changed in place; appearance setters only alter it, and a change
        // shows only once the builder is posted again.
        this.builder = NotificationCenter.VAULT.create(cx, null);
    }

    /**
     * Makes this notification appear in a common/re-usable fashion
     */
    protected void setCommonAppearance() {
        // The context is read back from the builder, so no separate context field is kept.
        final Context cx = builder.mContext;
        builder.setColor(cx.getResources().getColor(R.color.color_accent));
        builder.setContentTitle(cx.getString(R.string.mv_notification_title));
    }

    /**
     * Makes this notification appear in the show-started state
     */
    public void setStartedAppearance() {
        setCommonAppearance();
        // Ongoing blocks swiping the notification away while work runs; setFinishedAppearance
        // clears it.
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ic_download_progress);
    }

    /**
     * Makes this notification appear in the show-ended state
     *
     * @param succeeded `true` if the operation that this notification was created for, has completed successfully
     */
    public void setFinishedAppearance(final boolean succeeded) {
        setCommonAppearance();
        builder.setOngoing(false);
        // The finished icon depends only on the succeeded flag.
        builder.setSmallIcon(succeeded ? R.drawable.ic_download_complete : R.drawable.ic_download_fail);
    }

    /**
     * Increments the number of milestones this notification is tracking
     *
     * @return number of milestones being tracked (after increase)
     */
    public int incrementNumber() {
        // Pre-increment returns the new count: from 0, the first call returns 1.
        return ++this.number;
    }

    /**
     * Decrements the number of milestones this notification is tracking
     *
     * @return number of milestones being tracked (after decrease)
     */
    public int decrementNumber() {
        // There is no lower bound; decrementing at 0 yields -1.
        return --this.number;
    }

    /**
     * Getter
     *
     * @return value
     */
    public int getId() {
        return id;
    }

    /**
     * Getter
     *
     * @return value
     */
    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    /**
     * Getter
     *
     * @return value
     */
    public MultiPercentageTracker<Long> getMultiPercentageTracker() {
        // Null until setMultiPercentageTracker is called.
        return multiPercentageTracker;
    }

    /**
     * Setter
     *
     * @param multiPercentageTracker value
     */
    public void setMultiPercentageTracker(final MultiPercentageTracker<Long> multiPercentageTracker) {
        this.multiPercentageTracker = multiPercentageTracker;
    }

    /**
     * Getter
     *
     * @return value
     */
    public int getNumber() {
        return number;
    }

    /**
     * Setter
     *
     * @param number value
     */
    public void setNumber(final int number) {
        this.number = number;
    }

    /**
     * Returns the canceller aux object.
     *
     * @return canceller or `null` if no cancellation is allowed
     */
    public Runnable getCanceller() {
        return canceller;
    }

    /**
     * Sets a canceller, once available
     *
     * @param canceller value
     */
    public void setCanceller(final Runnable canceller) {
        this.canceller = canceller;
    }
}
