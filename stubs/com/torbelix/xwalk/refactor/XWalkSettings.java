// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkSettings: per-view settings, plus the
// global "save form data" switch of the password manager.
package com.torbelix.xwalk.refactor;

public class XWalkSettings {
    private static boolean sSaveFormData = true;

    /**
     * Only the JavaScript switch is read back, so XWalkView runs scripts only when it is on; the
     * other settings are stored and never read, where a real web engine applies them to the view's
     * pages.
     */
    private String mUserAgent;
    private float mInitialPageScale;
    private int mCacheMode;
    private boolean mDomStorageEnabled;
    private boolean mJavaScriptEnabled;
    private boolean mAllowContentAccess = true;
    private boolean mAllowFileAccess = true;
    private boolean mAllowFileAccessFromFileURLs;
    private boolean mAllowUniversalAccessFromFileURLs;
    private boolean mJavaScriptCanOpenWindowsAutomatically;

    public static boolean getSaveFormData() {
        return sSaveFormData;
    }

    public static void setSaveFormData(boolean save) {
        sSaveFormData = save;
    }

    public void setUserAgentString(String userAgent) {
        mUserAgent = userAgent;
    }

    public void setInitialPageScale(float scaleInPercent) {
        mInitialPageScale = scaleInPercent;
    }

    public void setCacheMode(int mode) {
        mCacheMode = mode;
    }

    public void setDomStorageEnabled(boolean flag) {
        mDomStorageEnabled = flag;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mJavaScriptEnabled = flag;
    }

    public boolean getJavaScriptEnabled() {
        return mJavaScriptEnabled;
    }

    public void setAllowContentAccess(boolean allow) {
        mAllowContentAccess = allow;
    }

    public void setAllowFileAccess(boolean allow) {
        mAllowFileAccess = allow;
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        mAllowFileAccessFromFileURLs = flag;
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mAllowUniversalAccessFromFileURLs = flag;
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mJavaScriptCanOpenWindowsAutomatically = flag;
    }
}
