package com.torbelix.android.vault.videodownloader;

/**
 * Whether the page in a tab holds a video that can be downloaded; LOADING while the checker is
 * not ready. Saved by ordinal.
 */
public enum VideoDownloaderState {
    NOT_AVAILABLE,
    LOADING,
    AVAILABLE
}
