// Stand-in for Firebase Performance's HttpMetric: times one request and logs its response code.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/**
 * Unlike Firebase's HttpMetric, this stub tracks no payload sizes or content type.
 */
public class HttpMetric {
    private final String url;
    private final String method;
    private int responseCode;
    private long startMs = -1;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    public void setHttpResponseCode(int code) {
        responseCode = code;
    }

    public void stop() {
        if (startMs >= 0) Log.v("FirebasePerf", method + " " + url + " -> " + responseCode + " in " + (SystemClock.elapsedRealtime() - startMs) + " ms");
        startMs = -1;
    }
}
