/*
 * Supplies the XWalkBrowserContextHandle.Natives implementation, whose one method returns the
 * native browser context pointer from GEN_JNI. When JNI testing is enabled, a test double
 * installed via TEST_HOOKS or setTestInstance replaces it.
 */
package com.torbelix.xwalk.refactor;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
public class XWalkBrowserContextHandleJni implements XWalkBrowserContextHandle.Natives {
    private static XWalkBrowserContextHandle.Natives testInstance;
    public static final JniStaticTestMocker<XWalkBrowserContextHandle.Natives> TEST_HOOKS = new JniStaticTestMocker< XWalkBrowserContextHandle.Natives>() {
        @Override
        public void setInstanceForTesting( XWalkBrowserContextHandle.Natives instance) {
            if (!GEN_JNI.TESTING_ENABLED) {
                // Installing a mock through TEST_HOOKS is refused unless testing is enabled.
                throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
            }
            XWalkBrowserContextHandleJni.setTestInstance(instance);
        }
    };

    public static void setTestInstance( XWalkBrowserContextHandle.Natives instance) {
        XWalkBrowserContextHandleJni.testInstance = instance;
    }

    /**
     * Returns the mock if one is set in testing mode, and throws if mocks are required but absent.
     * Otherwise it checks that the native library is loaded and returns a new bridge. The class
     * declares no constructor, so the default one is used.
     */
    public static  XWalkBrowserContextHandle.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if ( XWalkBrowserContextHandleJni.testInstance != null) {
                return  XWalkBrowserContextHandleJni.testInstance;
            }
            if ( GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation of XWalkBrowserContextHandle.Natives. The current configuration requires implementations be mocked.");
            }
        }
        NativeLibraryLoadedStatus.checkLoaded();
        return new  XWalkBrowserContextHandleJni();
    }

    @Override
    public long getNativeBrowserContext() {
        return GEN_JNI.com_torbelix_xwalk_refactor_XWalkBrowserContextHandle_getNativeBrowserContext();
    }
}
