/*
 * Routes XWalkAutofillClientAndroid's native calls, dismissed and suggestionSelected, to their JNI
 * entry points in GEN_JNI, passing the native object pointer through. get() is how callers obtain
 * an implementation. In testing mode it hands back an installed mock, or fails when mocks are
 * required. Otherwise it confirms the native library is loaded before returning a new instance.
 */
package com.torbelix.xwalk.refactor;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class XWalkAutofillClientAndroidJni implements XWalkAutofillClientAndroid.Natives {
    private static XWalkAutofillClientAndroid.Natives testInstance;
    public static final JniStaticTestMocker<XWalkAutofillClientAndroid.Natives> TEST_HOOKS = new JniStaticTestMocker< XWalkAutofillClientAndroid.Natives>() {
        @Override
        public void setInstanceForTesting( XWalkAutofillClientAndroid.Natives instance) {
            // Mocks may only be installed through TEST_HOOKS when JNI testing is enabled;
            // setTestInstance itself performs no such check.
            if (!GEN_JNI.TESTING_ENABLED) {
                throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
            }
            XWalkAutofillClientAndroidJni.setTestInstance(instance);
        }
    };

    public XWalkAutofillClientAndroidJni() {}

    public static void setTestInstance( XWalkAutofillClientAndroid.Natives instance) {
        XWalkAutofillClientAndroidJni.testInstance = instance;
    }

    public static  XWalkAutofillClientAndroid.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if ( XWalkAutofillClientAndroidJni.testInstance != null) {
                return  XWalkAutofillClientAndroidJni.testInstance;
            }
            if ( GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation of XWalkAutofillClientAndroid.Natives. The current configuration requires implementations be mocked.");
            }
        }
        // Reached outside tests, or when no mock is installed and none is required; the native
        // library must be loaded before a real bridge is returned.
        NativeLibraryLoadedStatus.checkLoaded();
        return new  XWalkAutofillClientAndroidJni();
    }

    @Override
    public void dismissed(long nativeXWalkAutofillClientAndroid) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkAutofillClientAndroid_dismissed(nativeXWalkAutofillClientAndroid);
    }

    @Override
    public void suggestionSelected(
            long nativeXWalkAutofillClientAndroid, int listIndex) {
        GEN_JNI.com_torbelix_xwalk_refactor_XWalkAutofillClientAndroid_suggestionSelected(nativeXWalkAutofillClientAndroid, listIndex);
    }
}
