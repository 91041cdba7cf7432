/*
 * Implements XWalkAutofillStoreBridge.Natives by forwarding countStoredValues and deleteAll to
 * their static JNI entry points in GEN_JNI. The class holds no per-instance state, so get() can
 * return a fresh object on every call.
 */
package com.torbelix.xwalk.refactor;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class XWalkAutofillStoreBridgeJni implements XWalkAutofillStoreBridge.Natives {
    private static XWalkAutofillStoreBridge.Natives testInstance;
    public static final JniStaticTestMocker<XWalkAutofillStoreBridge.Natives> TEST_HOOKS = new JniStaticTestMocker< XWalkAutofillStoreBridge.Natives>() {
        @Override
        public void setInstanceForTesting( XWalkAutofillStoreBridge.Natives instance) {
            // TEST_HOOKS throws a RuntimeException if JNI testing is off, whereas setTestInstance
            // below stores any instance without checking.
            if (!GEN_JNI.TESTING_ENABLED) {
                throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
            }
            XWalkAutofillStoreBridgeJni.setTestInstance(instance);
        }
    };

    public XWalkAutofillStoreBridgeJni() {}

    public static void setTestInstance( XWalkAutofillStoreBridge.Natives instance) {
        XWalkAutofillStoreBridgeJni.testInstance = instance;
    }

    /**
     * Lookup order: in testing mode an installed mock wins. If no mock exists while mocks are
     * required, an UnsupportedOperationException is thrown. Otherwise the native library load is
     * checked and a real bridge is returned.
     */
    public static  XWalkAutofillStoreBridge.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if ( XWalkAutofillStoreBridgeJni.testInstance != null) {
                return  XWalkAutofillStoreBridgeJni.testInstance;
            }
            if ( GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation of XWalkAutofillStoreBridge.Natives. The current configuration requires implementations be mocked.");
            }
        }
        NativeLibraryLoadedStatus.checkLoaded();
        return new  XWalkAutofillStoreBridgeJni();
    }

    @Override
    public void countStoredValues() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkAutofillStoreBridge_countStoredValues();
    }

    @Override
    public void deleteAll() {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkAutofillStoreBridge_deleteAll();
    }
}
