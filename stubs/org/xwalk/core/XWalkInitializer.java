// Stand-in for Crosswalk's org.xwalk.core.XWalkInitializer. The engine stand-in needs no runtime to load,
// so initAsync reports start and completion on the main looper.
package org.xwalk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XWalkInitializer {
    public interface XWalkInitListener {
        void onXWalkInitStarted();
        void onXWalkInitCancelled();
        void onXWalkInitFailed();
        void onXWalkInitCompleted();
    }

    private final XWalkInitListener mListener;

    public XWalkInitializer(XWalkInitListener listener, Context context) {
        mListener = listener;
    }

    public boolean initAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onXWalkInitStarted();
            mListener.onXWalkInitCompleted();
        });
        return true;
    }
}
