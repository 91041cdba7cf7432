// Stand-in for jni_zero's generated org.jni_zero.GEN_JNI: the Java-to-native entry points named by the
// *Jni.java classes. There is no native engine here, so each does nothing and returns the type's default.
package org.jni_zero;

/**
 * jni_zero generates these as static native methods bound to the native library. Here they are
 * ordinary Java methods, so no argument, pointer or Java peer passed to them reaches native code.
 */
public class GEN_JNI {
    public static boolean TESTING_ENABLED;
    public static boolean REQUIRE_MOCK;

    public static void com_torbelix_xwalk_refactor_XWalkAutofillClientAndroid_dismissed(long nativeXWalkAutofillClientAndroid) {}
    public static void com_torbelix_xwalk_refactor_XWalkAutofillClientAndroid_suggestionSelected(long nativeXWalkAutofillClientAndroid, int listIndex) {}
    public static void com_torbelix_xwalk_refactor_XWalkAutofillStoreBridge_countStoredValues() {}
    public static void com_torbelix_xwalk_refactor_XWalkAutofillStoreBridge_deleteAll() {}
    public static long com_torbelix_xwalk_refactor_XWalkBrowserContextHandle_getNativeBrowserContext() { return 0; }
    public static int com_torbelix_xwalk_refactor_XWalkContent_addDocumentStartJavaScript(long nativeXWalkContent, String script, String[] allowedOriginRules) { return 0; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_captureBitmapWithParams(long nativeXWalkContent, com.torbelix.xwalk.refactor.XWalkContent obj, float scale, org.chromium.base.Callback callback) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_clearCache(long nativeXWalkContent, boolean includeDiskFiles) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_clearCacheForSingleFile(long nativeXWalkContent, String url) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_clearMatches(long nativeXWalkContent) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_destroy(long nativeXWalkContent) {}
    public static String com_torbelix_xwalk_refactor_XWalkContent_devToolsAgentId(long nativeXWalkContent) { return null; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_findAllAsync(long nativeXWalkContent, String searchString) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_findNext(long nativeXWalkContent, boolean forward) {}
    public static byte[] com_torbelix_xwalk_refactor_XWalkContent_getCertificate(long nativeXWalkContent) { return null; }
    public static byte[][] com_torbelix_xwalk_refactor_XWalkContent_getCertificateChain(long nativeXWalkContent) { return null; }
    public static String com_torbelix_xwalk_refactor_XWalkContent_getChromeVersion() { return null; }
    public static int com_torbelix_xwalk_refactor_XWalkContent_getRoutingID(long nativeXWalkContent) { return 0; }
    public static byte[] com_torbelix_xwalk_refactor_XWalkContent_getState(long nativeXWalkContent) { return null; }
    public static String com_torbelix_xwalk_refactor_XWalkContent_getVersion(long nativeXWalkContent) { return null; }
    public static Object com_torbelix_xwalk_refactor_XWalkContent_getWebContents(long nativeXWalkContent) { return null; }
    public static long com_torbelix_xwalk_refactor_XWalkContent_init(long webContentsPtr) { return 0; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_invokeGeolocationCallback(long nativeXWalkContent, boolean value, String requestingFrame) {}
    public static int com_torbelix_xwalk_refactor_XWalkContent_nukeHistory(long nativeXWalkContent, String zone, String potrait) { return 0; }
    public static long com_torbelix_xwalk_refactor_XWalkContent_releasePopupXWalkContent(long nativeXWalkContent) { return 0; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_reloadOriginalUrl(long nativeXWalkContent) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_removeDocumentStartJavaScript(long nativeXWalkContent, int scriptId) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_requestNewHitTestDataAt(long nativeXWalkContent, float xPix, float yPix, float touchMajorPix) {}
    public static int com_torbelix_xwalk_refactor_XWalkContent_restoreHistory(long nativeXWalkContent, String potrait, String zone) { return 0; }
    public static int com_torbelix_xwalk_refactor_XWalkContent_saveHistory(long nativeXWalkContent, String zone, String potrait) { return 0; }
    public static int com_torbelix_xwalk_refactor_XWalkContent_saveOldHistory(long nativeXWalkContent, byte[] state, String zone, String potrait) { return 0; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_setActiveZoneId(long nativeXWalkContent) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_setBackgroundColor(long nativeXWalkContent, int color) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_setJavaPeers(long nativeXWalkContent, com.torbelix.xwalk.refactor.XWalkContent xwalkContent, com.torbelix.xwalk.refactor.XWalkWebContentsDelegateAdapter webContentsDelegate, com.torbelix.xwalk.refactor.XWalkContentsClientBridge contentsClientBridge, com.torbelix.xwalk.refactor.XWalkContentsIoThreadClient ioThreadClient, org.chromium.components.navigation_interception.InterceptNavigationDelegate navigationDelegate) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_setJsOnlineProperty(long nativeXWalkContent, boolean networkUp) {}
    public static boolean com_torbelix_xwalk_refactor_XWalkContent_setManifest(long nativeXWalkContent, String url, String manifest) { return false; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_setOriginAccessWhitelist(long nativeXWalkContent, String protocol, String domain) {}
    public static boolean com_torbelix_xwalk_refactor_XWalkContent_setState(long nativeXWalkContent, byte[] state) { return false; }
    public static void com_torbelix_xwalk_refactor_XWalkContent_updateDefaultLocale(String language, String country) {}
    public static void com_torbelix_xwalk_refactor_XWalkContent_updateLastHitTestData(long nativeXWalkContent, com.torbelix.xwalk.refactor.XWalkContent contentView) {}
    public static boolean com_torbelix_xwalk_refactor_XWalkCookieManager_acceptCookie() { return false; }
    public static boolean com_torbelix_xwalk_refactor_XWalkCookieManager_allowFileSchemeCookies() { return false; }
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_clearZoneCookies(String zone) {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_flushCookieStore() {}
    public static String com_torbelix_xwalk_refactor_XWalkCookieManager_getCookie(String url) { return null; }
    public static boolean com_torbelix_xwalk_refactor_XWalkCookieManager_hasCookies() { return false; }
    public static int com_torbelix_xwalk_refactor_XWalkCookieManager_nukeDomain(String domain) { return 0; }
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_pageLoadStarted(String url) {}
    public static int com_torbelix_xwalk_refactor_XWalkCookieManager_rekeyDb(String oldKey, String newKey) { return 0; }
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_removeAllCookie() {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_removeExpiredCookie() {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_removeSessionCookie() {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_reset() {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_setAcceptCookie(boolean accept) {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_setAcceptFileSchemeCookies(boolean accept) {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_setCookie(String url, String value) {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_setDbKey(String key) {}
    public static void com_torbelix_xwalk_refactor_XWalkCookieManager_setZone(String zone) {}
    public static void com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_createNative(com.torbelix.xwalk.refactor.XWalkDomStorageDeleter deleter) {}
    public static void com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_deleteDomStorageForUrl(long nativeXWalkDomStorageDeleter, org.chromium.url.GURL url) {}
    public static void com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_deleteDomStorageForUrlAndZone(long nativeXWalkDomStorageDeleter, org.chromium.url.GURL url, int zoneId) {}
    public static void com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_deleteDomStorageForZoneId(long nativeXWalkDomStorageDeleter, int zoneId) {}
    public static void com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_destroyNative(long nativeXWalkDomStorageDeleter) {}
    /**
     * Chromium gives the parameter's string value here, or an empty string when the feature has no
     * such parameter. This stub gives null.
     */
    public static String org_chromium_base_FeatureMap_getFieldTrialParamByFeature(long nativePointer, String featureName, String paramName) { return null; }
    /**
     * These three ignore defaultValue and give false or 0. Chromium gives defaultValue when the
     * parameter is missing or cannot be parsed.
     */
    public static boolean org_chromium_base_FeatureMap_getFieldTrialParamByFeatureAsBoolean(long nativePointer, String featureName, String paramName, boolean defaultValue) { return false; }
    public static double org_chromium_base_FeatureMap_getFieldTrialParamByFeatureAsDouble(long nativePointer, String featureName, String paramName, double defaultValue) { return 0; }
    public static int org_chromium_base_FeatureMap_getFieldTrialParamByFeatureAsInt(long nativePointer, String featureName, String paramName, int defaultValue) { return 0; }
    /**
     * This gives null here. Chromium returns the feature's parameters as one flat array of names
     * and values.
     */
    public static String[] org_chromium_base_FeatureMap_getFlattedFieldTrialParamsForFeature(long nativePointer, String featureName) { return null; }
    /**
     * This is false for every feature here, whatever its default. Chromium reports whether the
     * feature is enabled, by default or by override.
     */
    public static boolean org_chromium_base_FeatureMap_isEnabled(long nativePointer, String featureName) { return false; }
    /**
     * Chromium hands the chosen color to the native color picker here. This stub drops it.
     */
    public static void org_chromium_components_embedder_1support_delegate_ColorPickerBridge_onColorChosen(long nativeColorPickerBridge, org.chromium.components.embedder_support.delegate.ColorPickerBridge caller, int color) {}
    /**
     * Chromium converts serialized options to JSON, or a JSON response back to bytes, in these
     * four. Here each ignores its argument and gives null.
     */
    public static String org_chromium_components_webauthn_Fido2CredentialRequest_createOptionsToJson(java.nio.ByteBuffer optionsByteBuffer) { return null; }
    public static byte[] org_chromium_components_webauthn_Fido2CredentialRequest_getCredentialResponseFromJson(String jsonResponseBytes) { return null; }
    public static String org_chromium_components_webauthn_Fido2CredentialRequest_getOptionsToJson(java.nio.ByteBuffer optionsByteBuffer) { return null; }
    public static byte[] org_chromium_components_webauthn_Fido2CredentialRequest_makeCredentialResponseFromJson(String jsonResponseBytes) { return null; }
}
