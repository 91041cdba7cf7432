/*
 * Forwards each XWalkDomStorageDeleter.Natives call to a static GEN_JNI method with the arguments
 * unchanged. get() returns a test mock when testing is enabled and one is installed. It throws if
 * a mock is required but missing. Otherwise it checks the native library and returns a new
 * instance that has no fields. The static testInstance is the only shared state.
 */
package com.torbelix.xwalk.refactor;

import org.chromium.url.GURL;
import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class XWalkDomStorageDeleterJni implements XWalkDomStorageDeleter.Natives {
    /**
     * Static, so a mock set here replaces the bridge for every deleter while testing is enabled.
     */
    private static XWalkDomStorageDeleter.Natives testInstance;
    /**
     * Throws rather than installing a mock when testing is disabled.
     */
    public static final JniStaticTestMocker<XWalkDomStorageDeleter.Natives> TEST_HOOKS = new JniStaticTestMocker<XWalkDomStorageDeleter.Natives>() {
        public void setInstanceForTesting(XWalkDomStorageDeleter.Natives instance) {
            if (!GEN_JNI.TESTING_ENABLED) {
                throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
            } else {
                XWalkDomStorageDeleterJni.testInstance = instance;
            }
        }
    };

    public XWalkDomStorageDeleterJni() {
    }

    /**
     * Mock first, then the REQUIRE_MOCK failure, then the real bridge after the library check.
     */
    public static XWalkDomStorageDeleter.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if (testInstance != null) {
                return testInstance;
            }

            if (GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation of XWalkDomStorageDeleter.Natives. The current configuration requires implementations be mocked.");
            }
        }

        NativeLibraryLoadedStatus.checkLoaded();
        return new XWalkDomStorageDeleterJni();
    }

    /**
     * Passes the Java object itself rather than a handle. createNative is the only method here
     * without one.
     */
    public void createNative(XWalkDomStorageDeleter deleter) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_createNative(deleter);
    }

    public void deleteDomStorageForUrl(long nativeXWalkDomStorageDeleter, GURL url) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_deleteDomStorageForUrl(nativeXWalkDomStorageDeleter, url);
    }

    public void deleteDomStorageForUrlAndZone(long nativeXWalkDomStorageDeleter, GURL url, int zoneId) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_deleteDomStorageForUrlAndZone(nativeXWalkDomStorageDeleter, url, zoneId);
    }

    public void deleteDomStorageForZoneId(long nativeXWalkDomStorageDeleter, int zoneId) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_deleteDomStorageForZoneId(nativeXWalkDomStorageDeleter, zoneId);
    }

    /**
     * Takes the handle that XWalkDomStorageDeleter.close passes, after close has checked it is
     * non-zero.
     */
    public void destroyNative(long nativeXWalkDomStorageDeleter) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkDomStorageDeleter_destroyNative(nativeXWalkDomStorageDeleter);
    }

    /**
     * Skips the TESTING_ENABLED check that TEST_HOOKS applies. get() still uses the value only
     * under testing.
     */
    public static void setTestInstance(XWalkDomStorageDeleter.Natives instance) {
        testInstance = instance;
    }
}
