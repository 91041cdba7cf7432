/*
 * Java side of the native autofill store: countStoredValues and deleteAll are forwarded through
 * the JNI bridge. The count is not returned by countStoredValues. It arrives when native code
 * calls onCountStoredValuesReturned, which hands it to XWalkAutofillStoreManager's shared
 * instance.
 */
package com.torbelix.xwalk.refactor;

import org.jni_zero.CalledByNative;
import org.jni_zero.JNINamespace;

/**
 * Bridge that talks to the native autofill store. Results are passed back through
 * XWalkAutofillStoreManager.
 */
@JNINamespace("xwalk")
class XWalkAutofillStoreBridge {

    public XWalkAutofillStoreBridge() {}

    @CalledByNative
    private static void onCountStoredValuesReturned(int returnCount) {
        XWalkAutofillStoreManager.getInstance().onCountStoredValuesAvailable(returnCount);
    }

    public static void countStoredValues() {
        XWalkAutofillStoreBridgeJni.get().countStoredValues();
    }

    public static void deleteAll() {
        XWalkAutofillStoreBridgeJni.get().deleteAll();
    }

    public interface Natives {
        void countStoredValues();

        void deleteAll();
    }
}
