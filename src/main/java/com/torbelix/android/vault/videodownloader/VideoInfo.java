/*
 * Holds either extracted video data or an error message, never both set. isLoginRequired and
 * isYoutube compare the whole error string with fixed texts, so any other wording makes them
 * false.
 */
package com.torbelix.android.vault.videodownloader;

import downloader.VideoData;

public class VideoInfo
{
    private final VideoData data;
    private String error;

    VideoInfo(String error) {
        this.error = error;
        data = null;
    }

    VideoInfo(VideoData data) {
        error = null;
        this.data = data;
    }

    @Override
    public String toString() {
        return data != null ? data.toString() : String.format("[%s]", error);
    }

    public boolean isLoginRequired() {
        return "DownloadError: ERROR: LOGIN_REQUIRED".equals(error);
    }

    public boolean isYoutube() {
        return "DownloadError: ERROR: YOUTUBE_PLACEHOLDER".equals(error);
    }

    public String getError() {
        return error;
    }


    public VideoData getData() {
        return data;
    }
}
