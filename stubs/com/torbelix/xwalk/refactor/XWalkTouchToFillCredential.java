// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkTouchToFillCredential: a login offered for filling.
package com.torbelix.xwalk.refactor;

/**
 * Username, password and origin URL are fixed at construction.
 */
public class XWalkTouchToFillCredential {
    private final String mUsername;
    private final String mPassword;
    private final String mOriginUrl;

    public XWalkTouchToFillCredential(String username, String password, String originUrl) {
        mUsername = username;
        mPassword = password;
        mOriginUrl = originUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }
}
