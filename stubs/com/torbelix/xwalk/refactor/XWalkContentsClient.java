// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkContentsClient: only the request record that
// XWalkContentsBackgroundThreadClient builds.
package com.torbelix.xwalk.refactor;

/**
 * Only the constructor fills the record's final fields; header names and values come as two
 * separate arrays, kept as given.
 */
public abstract class XWalkContentsClient {
    public static class XWalkWebResourceRequest {
        public final String url;
        public final boolean isReload;
        public final boolean hasUserGesture;
        public final String method;
        public final String[] requestHeaderNames;
        public final String[] requestHeaderValues;

        public XWalkWebResourceRequest(String url, boolean isReload, boolean hasUserGesture, String method,
                String[] requestHeaderNames, String[] requestHeaderValues) {
            this.url = url;
            this.isReload = isReload;
            this.hasUserGesture = hasUserGesture;
            this.method = method;
            this.requestHeaderNames = requestHeaderNames;
            this.requestHeaderValues = requestHeaderValues;
        }
    }
}
