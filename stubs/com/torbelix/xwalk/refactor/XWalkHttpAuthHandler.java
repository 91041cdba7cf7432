// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkHttpAuthHandler: the answer to an HTTP
// authentication challenge.
package com.torbelix.xwalk.refactor;

public class XWalkHttpAuthHandler {
    private String mUsername;
    private String mPassword;
    private boolean mCancelled;

    public void proceed(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    public void cancel() {
        mCancelled = true;
    }
}
