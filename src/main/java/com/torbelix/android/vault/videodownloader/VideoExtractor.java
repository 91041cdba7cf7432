/*
 * Extracts video data for a URL through a Downloaderext connector. The connector is built from the
 * given DNS data, tunnel, browser and cookies plus the app's user agent. Any exception's message
 * becomes the error of the returned VideoInfo, so no exception reaches the caller.
 */
package com.torbelix.android.vault.videodownloader;

import com.torbelix.android.logic.browser.TentaResourceClient;

import downloader.Browser;
import downloader.Downloader;
import downloader.VideoData;

import downloaderext.Downloaderext;

import gotenta.DnsData;

import wrapper.MimicTunnel;

public class VideoExtractor
{
    public static VideoInfo extract(String url, DnsData dns, MimicTunnel tun, Browser browser, String cookies) {
        try {
            VideoData data = Downloader.extract(
                    url,
                    Downloaderext.newConnectorWithTun(
                            dns, tun, browser, TentaResourceClient.getUserAgent(false), cookies));
            return new VideoInfo(data);
        } catch (Exception e) {
            return new VideoInfo(e.getMessage());
        }
    }
}
