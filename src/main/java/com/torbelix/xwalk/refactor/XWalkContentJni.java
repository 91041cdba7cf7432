/*
 * Forwards each XWalkContent.Natives call to a matching static method on GEN_JNI, passing the
 * arguments through unchanged and returning whatever comes back. Callers get an implementation
 * from get(). In test builds, get() returns an installed mock or refuses to go on when mocks are
 * required. Otherwise it checks the native library and returns a new instance. The only shared
 * state is the static testInstance, which TEST_HOOKS or setTestInstance fill. Most methods take a
 * long handle first. init returns a long of that same type from a web contents pointer.
 */
package com.torbelix.xwalk.refactor;

import org.chromium.base.Callback;
import org.chromium.components.navigation_interception.InterceptNavigationDelegate;
import org.chromium.content_public.browser.WebContents;
import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class XWalkContentJni implements XWalkContent.Natives {
    /**
     * Static, so one mock installed here serves every caller of get() in the process until it is
     * replaced. get() consults it only while GEN_JNI.TESTING_ENABLED is set.
     */
    private static XWalkContent.Natives testInstance;
    /**
     * Installs a mock only when testing is enabled. Outside tests it throws instead of silently
     * replacing the native bridge.
     */
    public static final JniStaticTestMocker<XWalkContent.Natives> TEST_HOOKS = new JniStaticTestMocker<XWalkContent.Natives>() {
        public void setInstanceForTesting(XWalkContent.Natives instance) {
            if (!GEN_JNI.TESTING_ENABLED) {
                throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
            } else {
                XWalkContentJni.testInstance = instance;
            }
        }
    };

    public XWalkContentJni() {
    }

    /**
     * Resolution order: with testing enabled and a mock set, the mock is returned. With testing
     * enabled, no mock and REQUIRE_MOCK set, it throws. In every other case the library check runs
     * and a fresh bridge is returned. For example, TESTING_ENABLED true, testInstance null and
     * REQUIRE_MOCK false leads to the real bridge.
     */
    public static XWalkContent.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if (testInstance != null) {
                return testInstance;
            }

            // With testing on but no mock installed, this flag chooses between failing at once and
            // falling through to the real native path.
            if (GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation of XWalkContent.Natives. The current configuration requires implementations be mocked.");
            }
        }

        // Reached only when no mock was returned, so tests that run on mocks never depend on the
        // native library being loaded.
        NativeLibraryLoadedStatus.checkLoaded();
        // A new object on each call is enough because the class has no instance fields. Every
        // method only forwards to GEN_JNI.
        return new XWalkContentJni();
    }

    public int addDocumentStartJavaScript(long nativeXWalkContent, String script, String[] allowedOriginRules) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_addDocumentStartJavaScript(nativeXWalkContent, script, allowedOriginRules);
    }

    public void captureBitmapWithParams(long nativeXWalkContent, XWalkContent obj, float scale, Callback callback) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_captureBitmapWithParams(nativeXWalkContent, obj, scale, callback);
    }

    public void clearCache(long nativeXWalkContent, boolean includeDiskFiles) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_clearCache(nativeXWalkContent, includeDiskFiles);
    }

    public void clearCacheForSingleFile(long nativeXWalkContent, String url) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_clearCacheForSingleFile(nativeXWalkContent, url);
    }

    public void clearMatches(long nativeXWalkContent) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_clearMatches(nativeXWalkContent);
    }

    public void destroy(long nativeXWalkContent) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_destroy(nativeXWalkContent);
    }

    public String devToolsAgentId(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_devToolsAgentId(nativeXWalkContent);
    }

    public void findAllAsync(long nativeXWalkContent, String searchString) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_findAllAsync(nativeXWalkContent, searchString);
    }

    public void findNext(long nativeXWalkContent, boolean forward) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_findNext(nativeXWalkContent, forward);
    }

    public byte[] getCertificate(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getCertificate(nativeXWalkContent);
    }

    public byte[][] getCertificateChain(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getCertificateChain(nativeXWalkContent);
    }

    public String getChromeVersion() {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getChromeVersion();
    }

    public int getRoutingID(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getRoutingID(nativeXWalkContent);
    }

    public byte[] getState(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getState(nativeXWalkContent);
    }

    public String getVersion(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getVersion(nativeXWalkContent);
    }

    public WebContents getWebContents(long nativeXWalkContent) {
        // The untyped GEN_JNI result is cast here. A non-null value of another type throws
        // ClassCastException at this line, while null passes through.
        return (WebContents)GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_getWebContents(nativeXWalkContent);
    }

    /**
     * Unlike most methods here, this one takes no handle. Its long result has the same type that
     * the other calls take as their first argument.
     */
    public long init(long webContentsPtr) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_init(webContentsPtr);
    }

    public void invokeGeolocationCallback(long nativeXWalkContent, boolean value, String requestingFrame) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_invokeGeolocationCallback(nativeXWalkContent, value, requestingFrame);
    }

    /**
     * nukeHistory, saveHistory and saveOldHistory take zone before potrait, but restoreHistory
     * takes potrait before zone. Each passes them on in the order received, so callers must match
     * the order for each method.
     */
    public int nukeHistory(long nativeXWalkContent, String zone, String potrait) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_nukeHistory(nativeXWalkContent, zone, potrait);
    }

    public long releasePopupXWalkContent(long nativeXWalkContent) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_releasePopupXWalkContent(nativeXWalkContent);
    }

    public void reloadOriginalUrl(long nativeXWalkContent) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_reloadOriginalUrl(nativeXWalkContent);
    }

    public void removeDocumentStartJavaScript(long nativeXWalkContent, int scriptId) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_removeDocumentStartJavaScript(nativeXWalkContent, scriptId);
    }

    public void requestNewHitTestDataAt(long nativeXWalkContent, float xPix, float yPix, float touchMajorPix) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_requestNewHitTestDataAt(nativeXWalkContent, xPix, yPix, touchMajorPix);
    }

    /**
     * Argument order is potrait then zone, the reverse of the neighbouring history methods.
     */
    public int restoreHistory(long nativeXWalkContent, String potrait, String zone) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_restoreHistory(nativeXWalkContent, potrait, zone);
    }

    public int saveHistory(long nativeXWalkContent, String zone, String potrait) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_saveHistory(nativeXWalkContent, zone, potrait);
    }

    /**
     * Same zone-then-potrait order as saveHistory, with the byte array placed ahead of both
     * strings.
     */
    public int saveOldHistory(long nativeXWalkContent, byte[] state, String zone, String potrait) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_saveOldHistory(nativeXWalkContent, state, zone, potrait);
    }

    public void setActiveZoneId(long nativeXWalkContent) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setActiveZoneId(nativeXWalkContent);
    }

    public void setBackgroundColor(long nativeXWalkContent, int color) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setBackgroundColor(nativeXWalkContent, color);
    }

    /**
     * Hands five Java objects to native code in one call, alongside the handle.
     */
    public void setJavaPeers(long nativeXWalkContent, XWalkContent xwalkContent, XWalkWebContentsDelegateAdapter webContentsDelegate, XWalkContentsClientBridge contentsClientBridge, XWalkContentsIoThreadClient ioThreadClient, InterceptNavigationDelegate navigationDelegate) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setJavaPeers(nativeXWalkContent, xwalkContent, webContentsDelegate, contentsClientBridge, ioThreadClient, navigationDelegate);
    }

    public void setJsOnlineProperty(long nativeXWalkContent, boolean networkUp) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setJsOnlineProperty(nativeXWalkContent, networkUp);
    }

    public boolean setManifest(long nativeXWalkContent, String url, String manifest) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setManifest(nativeXWalkContent, url, manifest);
    }

    public void setOriginAccessWhitelist(long nativeXWalkContent, String protocol, String domain) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setOriginAccessWhitelist(nativeXWalkContent, protocol, domain);
    }

    public boolean setState(long nativeXWalkContent, byte[] state) {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_setState(nativeXWalkContent, state);
    }

    /**
     * Takes no handle, like getChromeVersion, so it does not act on any one content instance.
     */
    public void updateDefaultLocale(String language, String country) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_updateDefaultLocale(language, country);
    }

    public void updateLastHitTestData(long nativeXWalkContent, XWalkContent contentView) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkContent_updateLastHitTestData(nativeXWalkContent, contentView);
    }

    /**
     * Sets the same field as TEST_HOOKS but skips the TESTING_ENABLED check. get() still ignores
     * the value unless testing is enabled.
     */
    public static void setTestInstance(XWalkContent.Natives instance) {
        testInstance = instance;
    }
}
