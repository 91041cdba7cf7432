// Stand-in for Firebase Performance's Trace: a named timer with attributes, logged when stopped.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    /**
     * No name or count check here; Firebase allows at most five attributes per trace.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void stop() {
        if (startMs >= 0) Log.v("FirebasePerf", name + " " + attributes + " took " + (SystemClock.elapsedRealtime() - startMs) + " ms");
        startMs = -1;
    }
}
