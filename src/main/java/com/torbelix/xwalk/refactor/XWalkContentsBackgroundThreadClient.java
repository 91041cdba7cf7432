/*
 * Converts a native call that delivers a request as separate arguments into a single
 * XWalkWebResourceRequest. It then passes that request to the subclass's shouldInterceptRequest
 * and returns the subclass's response to native code.
 */
package com.torbelix.xwalk.refactor;

import org.chromium.android_webview.AwWebResourceInterceptResponse;
import org.jni_zero.CalledByNative;
import org.jni_zero.JNINamespace;

@JNINamespace("xwalk")
public abstract class XWalkContentsBackgroundThreadClient {
    public XWalkContentsBackgroundThreadClient() {
    }

    public abstract AwWebResourceInterceptResponse shouldInterceptRequest(XWalkContentsClient.XWalkWebResourceRequest request);

    /**
     * Header names and values arrive as two parallel arrays and go into the request unchanged.
     * Whatever the subclass returns goes straight back to the native caller.
     */
    @CalledByNative
    private AwWebResourceInterceptResponse shouldInterceptRequestFromNative(String url, boolean isReload, boolean hasUserGesture, String method, String[] requestHeaderNames, String[] requestHeaderValues) {
        return this.shouldInterceptRequest(new XWalkContentsClient.XWalkWebResourceRequest(url, isReload, hasUserGesture, method, requestHeaderNames, requestHeaderValues));
    }
}
