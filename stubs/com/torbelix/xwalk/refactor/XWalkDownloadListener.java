// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkDownloadListener.
package com.torbelix.xwalk.refactor;

import android.content.Context;

/**
 * The constructor ignores its context.
 */
public abstract class XWalkDownloadListener {
    public XWalkDownloadListener(Context context) {
    }

    public abstract void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength);
}
