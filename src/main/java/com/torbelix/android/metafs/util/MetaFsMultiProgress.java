package com.torbelix.android.metafs.util;

import java.io.Serializable;

/**
 * Progress interface for operations that succeed in multiple sub-operations.
 */
public class MetaFsMultiProgress implements Serializable {
    /**
     * Number of succeeded sub-operations
     */
    public final int succeeded;
    /**
     * Number of failed sub-operations
     */
    public final int failed;
    /**
     * Total number of sub-operation to process
     */
    public final int total;
    /**
     * Percentage of progress
     */
    public final int percentage;

    /**
     * Standard constructor
     *
     * @param succeeded  number of succeeded sub-operations
     * @param failed     number of failed sub-operations
     * @param total      total number of sub-operation to process
     * @param percentage percentage of progress
     */
    public MetaFsMultiProgress(final int succeeded, final int failed, final int total, final int percentage) {
        this.succeeded = succeeded;
        this.failed = failed;
        this.total = total;
        // percentage is stored as given and not derived from the counts, so it can disagree with
        // them.
        this.percentage = percentage;
    }

    /**
     * Example: 3 succeeded and 1 failed of 10 at 40 percent prints [ok=3, notok=1, total=10, 40%];
     * %% emits the literal percent sign.
     */
    @Override
    public String toString() {
        return String.format("[ok=%d, notok=%d, total=%d, %d%%]", succeeded, failed, total, percentage);
    }

    @Override
    public boolean equals(final Object o) {
        // equals and hashCode cover the same four fields, so equal progress values hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MetaFsMultiProgress that = (MetaFsMultiProgress) o;

        if (succeeded != that.succeeded) return false;
        if (failed != that.failed) return false;
        if (total != that.total) return false;
        return percentage == that.percentage;
    }

    @Override
    public int hashCode() {
        int result = succeeded;
        result = 31 * result + failed;
        result = 31 * result + total;
        result = 31 * result + percentage;
        return result;
    }
}
