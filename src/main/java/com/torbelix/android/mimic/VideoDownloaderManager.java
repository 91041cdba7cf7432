/*
 * Extracts video info from a page on its own mimic looper thread, optionally through a location
 * tunnel, and delivers the result on the main thread. Once a result has been published, extract
 * answers every later call from the cached videoInfo. For a positive location id, extract connects
 * before posting the task, and the task disconnects the same id after extraction. destroy clears
 * alive, so a result that arrives afterwards is still cached but no callback runs.
 */
package com.torbelix.android.mimic;

import android.os.Handler;
import android.os.Looper;

import com.torbelix.android.vault.videodownloader.VideoExtractor;
import com.torbelix.android.vault.videodownloader.VideoInfo;

import downloader.Browser;

import gotenta.DnsData;

import wrapper.MimicTunnel;

public class VideoDownloaderManager extends MimicManager implements IVideoDownloaderManager{
    /**
     * Read on the main thread in publish; it becomes false after destroy.
     */
    private boolean alive = true;
    private final MimicLooper mimicLooper;
    private long locationId;
    private VideoInfo videoInfo;

    VideoDownloaderManager(){
        mimicLooper = new MimicLooper("mimicVD");
        mimicLooper.start();
    }

    @Override
    protected MimicLooper getLooper(){
        return mimicLooper;
    }

    @Override
    public void extract(
        final long locationId,
        final DnsData dnsData,
        final Browser browser,
        final String url,
        final String cookie, final Callback callback
    ){
        // A cached result is returned synchronously, and all arguments of this call, including
        // url, go unused.
        if(videoInfo != null){
            callback.onExtractionFinished(videoInfo);
            return;
        }

        // Kept in a field so Extract.run can disconnect the same location; a later call overwrites
        // it.
        this.locationId = locationId;
        // Zero or a negative id means no connection is opened, and the extraction then has no
        // tunnel.
        if(this.locationId > 0){
            connect(this.locationId, 0);
        }
        mimicLooper.postMessage(new Extract(url, dnsData, browser, cookie, callback));
    }

    @Override
    void destroy(){
        alive = false;
        super.destroy();
    }

    private final class Extract extends MimicTask{
        private final String url;
        private final DnsData dnsData;
        private final Browser browser;
        private final String cookie;
        final Callback callback;

        private Extract(final String url, final DnsData dnsData, final Browser browser, final String cookie, final Callback callback){
            this.url = url;
            this.dnsData = dnsData;
            this.browser = browser;
            this.cookie = cookie;
            this.callback = callback;
        }

        @Override
        public boolean preRun(final boolean alreadyConnected){
            return true;
        }

        @Override
        boolean run(final MimicLooper.MimicLooperCallback callback){
            // A tunnel that exists but is not connected makes run return false without extracting.
            // No tunnel at all lets extraction proceed with a null tunnel.
            if(callback.activeTunnel != null && !callback.activeTunnel.isConnected()){
                return false;
            }

            final MimicTunnel mimicTunnel = callback.activeTunnel == null ? null : callback.activeTunnel.tunnel;
            publish(VideoExtractor.extract(url, dnsData, mimicTunnel, browser, cookie));

            if(locationId > 0){
                VideoDownloaderManager.this.disconnect(locationId);
            }
            return true;
        }

        private void publish(final VideoInfo info){
            // Posting to the main looper makes both the videoInfo write and the callback run on
            // the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable(){
                @Override
                public void run(){
                    videoInfo = info;
                    if(alive){
                        callback.onExtractionFinished(info);
                    }
                }
            });
        }
    }
}
