package com.torbelix.android.repo.main.models;

/**
 * MetaFs Downloads Counter Model
 * <br/>
 * Holder for the counted download operations data
 */
@SuppressWarnings("unused")
public class MetaFsDownloadCounter {

    private final int progressCount;
    private final int completeCount;


    /**
     * Both counts are stored exactly as given; neither constructor nor getters range-check them.
     */
    public MetaFsDownloadCounter(final int progressCount, final int completeCount) {
        this.progressCount = progressCount;
        this.completeCount = completeCount;
    }

    public int getProgressCount() {
        return progressCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }
}
