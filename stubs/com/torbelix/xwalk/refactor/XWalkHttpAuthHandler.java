// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkHttpAuthHandler: the answer to an HTTP
// authentication challenge, handed back to the engine ({user, password}, or null when cancelled).
package com.torbelix.xwalk.refactor;

import android.webkit.ValueCallback;

public class XWalkHttpAuthHandler {
    private final ValueCallback<String[]> mAnswer;

    XWalkHttpAuthHandler(ValueCallback<String[]> answer) {
        mAnswer = answer;
    }

    public void proceed(String username, String password) {
        mAnswer.onReceiveValue(new String[]{username, password});
    }

    public void cancel() {
        mAnswer.onReceiveValue(null);
    }
}
