/*
 * Routes the native calls of ColorPickerBridge either to a test double or to a real instance that
 * forwards them through GEN_JNI. get() makes that choice by first checking the static
 * testInstance, which TEST_HOOKS or setTestInstance fills, but only while GEN_JNI testing is
 * enabled.
 */
package org.chromium.components.embedder_support.delegate;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class ColorPickerBridgeJni implements ColorPickerBridge.Natives {
    public static final JniStaticTestMocker<ColorPickerBridge.Natives> TEST_HOOKS =
            new JniStaticTestMocker<ColorPickerBridge.Natives>() {
                @Override
                public void setInstanceForTesting(ColorPickerBridge.Natives instance) {
                    // Setting a mock is refused outright unless testing is enabled, so a test
                    // cannot silently replace the native calls.
                    if (!GEN_JNI.TESTING_ENABLED) {
                        throw new RuntimeException(
                                "Tried to set a JNI mock when mocks aren't enabled!");
                    }
                    ColorPickerBridgeJni.setTestInstance(instance);
                }
            };
    private static ColorPickerBridge.Natives testInstance;

    public ColorPickerBridgeJni() {}

    public static void setTestInstance(ColorPickerBridge.Natives instance) {
        testInstance = instance;
    }

    public static ColorPickerBridge.Natives get() {
        if (GEN_JNI.TESTING_ENABLED) {
            if (testInstance != null) {
                return testInstance;
            }
            // With no mock set, REQUIRE_MOCK makes get() throw here instead of falling through to
            // the native library.
            if (GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException(
                        "No mock found for the native implementation of"
                            + " ColorPickerBridge.Natives. The current configuration requires"
                            + " implementations be mocked.");
            }
        }
        NativeLibraryLoadedStatus.checkLoaded();
        // The instance holds no state, so a fresh one per call behaves the same as a shared one.
        return new ColorPickerBridgeJni();
    }

    @Override
    public void onColorChosen(
            long nativeColorPickerBridge, ColorPickerBridge caller, int color) {
        // The native handle, caller and color are passed on unchanged.
        GEN_JNI.org_chromium_components_embedder_1support_delegate_ColorPickerBridge_onColorChosen(
                nativeColorPickerBridge, caller, color);
    }
}
