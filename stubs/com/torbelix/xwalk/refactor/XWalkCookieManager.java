// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkCookieManager: forwards to the native cookie
// store through the checked-in XWalkCookieManagerJni (whose GEN_JNI stand-in keeps no cookies).
package com.torbelix.xwalk.refactor;

/**
 * Each method hands its arguments unchanged to the object XWalkCookieManagerJni.get() returns and
 * passes back its result, so behaviour rests wholly on that object.
 */
public class XWalkCookieManager {
    public interface Natives {
        void setDbKey(String key);
        int rekeyDb(String oldKey, String newKey);
        void setZone(String zone);
        void clearZoneCookies(String zone);
        void pageLoadStarted(String url);
        int nukeDomain(String domain);
        void reset();
        void setAcceptCookie(boolean accept);
        String getCookie(String url);
    }

    public void setDbKey(String key) {
        XWalkCookieManagerJni.get().setDbKey(key);
    }

    public int rekeyDb(String oldKey, String newKey) {
        return XWalkCookieManagerJni.get().rekeyDb(oldKey, newKey);
    }

    public void setZone(String zone) {
        XWalkCookieManagerJni.get().setZone(zone);
    }

    public void clearZoneCookies(String zone) {
        XWalkCookieManagerJni.get().clearZoneCookies(zone);
    }

    public void pageLoadStarted(String url) {
        XWalkCookieManagerJni.get().pageLoadStarted(url);
    }

    public int nukeDomain(String domain) {
        return XWalkCookieManagerJni.get().nukeDomain(domain);
    }

    public void reset() {
        XWalkCookieManagerJni.get().reset();
    }

    public void setAcceptCookie(boolean accept) {
        XWalkCookieManagerJni.get().setAcceptCookie(accept);
    }

    public String getCookie(String url) {
        return XWalkCookieManagerJni.get().getCookie(url);
    }
}
