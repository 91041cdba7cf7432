/*
 * Adds video extraction for a URL with a downloader Browser and user agent; the result arrives
 * through Callback, and its VideoInfo may be null.
 */
package com.torbelix.android.mimic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.vault.videodownloader.VideoInfo;

import downloader.Browser;

import gotenta.DnsData;

public interface IVideoDownloaderManager extends IMimicManager {
    void extract(final long nativeId, @Nullable final DnsData dnsData, final Browser browser, final String url, final String userAgent, @NonNull final Callback callback);

    interface Callback {
        void onExtractionFinished(@Nullable final VideoInfo videoInfo);
    }
}
