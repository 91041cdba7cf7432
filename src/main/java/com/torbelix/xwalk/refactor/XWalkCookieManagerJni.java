/*
 * Forwards each XWalkCookieManager.Natives call to a static GEN_JNI method, with arguments and
 * results passed through. None of these methods takes a handle, so each call acts on state held on
 * the native side rather than on a per-object one. get() picks between a test mock and a real
 * bridge, following the same rules as the other bridge classes. The only shared state is the
 * static testInstance.
 */
package com.torbelix.xwalk.refactor;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class XWalkCookieManagerJni implements XWalkCookieManager.Natives {
    /**
     * Static, so a mock placed here replaces the cookie bridge for every caller while testing is
     * enabled.
     */
    private static XWalkCookieManager.Natives testInstance;
    /**
     * Refuses to install a mock when testing is disabled and throws instead.
     */
    public static final JniStaticTestMocker<XWalkCookieManager.Natives> TEST_HOOKS = new JniStaticTestMocker<XWalkCookieManager.Natives>() {
        public void setInstanceForTesting(XWalkCookieManager.Natives instance) {
            if (!GEN_JNI.TESTING_ENABLED) {
                throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
            } else {
                XWalkCookieManagerJni.testInstance = instance;
            }
        }
    };

    public XWalkCookieManagerJni() {
    }

    /**
     * Returns the mock when testing is on and one is set. It throws when testing is on with no
     * mock and REQUIRE_MOCK is set. Otherwise it checks the library and returns a fresh, stateless
     * bridge.
     */
    public static XWalkCookieManager.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if (testInstance != null) {
                return testInstance;
            }

            if (GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation of XWalkCookieManager.Natives. The current configuration requires implementations be mocked.");
            }
        }

        // Only the non-mock path reaches this library check.
        NativeLibraryLoadedStatus.checkLoaded();
        return new XWalkCookieManagerJni();
    }

    public boolean acceptCookie() {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_acceptCookie();
    }

    public boolean allowFileSchemeCookies() {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_allowFileSchemeCookies();
    }

    /**
     * Zone is passed as a String here, unlike the DOM storage calls, which take an int.
     */
    public void clearZoneCookies(String zone) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_clearZoneCookies(zone);
    }

    public void flushCookieStore() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_flushCookieStore();
    }

    public String getCookie(String url) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_getCookie(url);
    }

    public boolean hasCookies() {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_hasCookies();
    }

    /**
     * Returns an int from native code. This bridge gives it no meaning of its own.
     */
    public int nukeDomain(String domain) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_nukeDomain(domain);
    }

    public void pageLoadStarted(String url) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_pageLoadStarted(url);
    }

    /**
     * Old key comes first and new key second. Swapping them would still compile, since both are
     * Strings.
     */
    public int rekeyDb(String oldKey, String newKey) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_rekeyDb(oldKey, newKey);
    }

    public void removeAllCookie() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_removeAllCookie();
    }

    public void removeExpiredCookie() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_removeExpiredCookie();
    }

    public void removeSessionCookie() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_removeSessionCookie();
    }

    public void reset() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_reset();
    }

    public void setAcceptCookie(boolean accept) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_setAcceptCookie(accept);
    }

    public void setAcceptFileSchemeCookies(boolean accept) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_setAcceptFileSchemeCookies(accept);
    }

    public void setCookie(String url, String value) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_setCookie(url, value);
    }

    /**
     * Passes a single key, where rekeyDb passes an old and a new one.
     */
    public void setDbKey(String key) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_setDbKey(key);
    }

    public void setZone(String zone) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkCookieManager_setZone(zone);
    }

    /**
     * Writes testInstance directly, without the TESTING_ENABLED check that TEST_HOOKS applies.
     */
    public static void setTestInstance(XWalkCookieManager.Natives instance) {
        testInstance = instance;
    }
}
