/*
 * Routes FeatureMap.Natives calls to static native entry points in GEN_JNI, passing the caller's
 * native pointer and the feature and parameter names through unchanged. Callers get an
 * implementation through get(). When testing is enabled, get() returns a mock installed via
 * TEST_HOOKS or setTestInstance; otherwise it checks that the native library is loaded and returns
 * a fresh bridge. The static testInstance is shared by all callers, so a mock stays in effect
 * until it is replaced or set to null.
 */
package org.chromium.base;

import org.jni_zero.CheckDiscard;
import org.jni_zero.GEN_JNI;
import org.jni_zero.JniStaticTestMocker;
import org.jni_zero.NativeLibraryLoadedStatus;

@CheckDiscard("crbug.com/993421")
class FeatureMapJni implements FeatureMap.Natives {
    /**
     * Null means no mock is installed. Only get() reads this field, and only when
     * GEN_JNI.TESTING_ENABLED is true.
     */
    private static FeatureMap.Natives testInstance;

    public static final JniStaticTestMocker<FeatureMap.Natives> TEST_HOOKS =
            new JniStaticTestMocker<FeatureMap.Natives>() {
                @Override
                public void setInstanceForTesting(FeatureMap.Natives instance) {
                    // Rejects mocks when testing is off, because get() would ignore testInstance
                    // in that case.
                    if (!GEN_JNI.TESTING_ENABLED) {
                        throw new RuntimeException("Tried to set a JNI mock when mocks aren't enabled!");
                    }
                    FeatureMapJni.setTestInstance(instance);
                }
            };

    public FeatureMapJni() {}

    @Override
    public String getFieldTrialParamByFeature(
            long nativePointer, String featureName, String paramName) {
        return GEN_JNI.org_chromium_base_FeatureMap_getFieldTrialParamByFeature(
                nativePointer, featureName, paramName);
    }

    @Override
    public boolean getFieldTrialParamByFeatureAsBoolean(
            long nativePointer, String featureName, String paramName, boolean defaultValue) {
        return GEN_JNI.org_chromium_base_FeatureMap_getFieldTrialParamByFeatureAsBoolean(
                nativePointer, featureName, paramName, defaultValue);
    }

    @Override
    public double getFieldTrialParamByFeatureAsDouble(
            long nativePointer, String featureName, String paramName, double defaultValue) {
        return GEN_JNI.org_chromium_base_FeatureMap_getFieldTrialParamByFeatureAsDouble(
                nativePointer, featureName, paramName, defaultValue);
    }

    @Override
    public int getFieldTrialParamByFeatureAsInt(
            long nativePointer, String featureName, String paramName, int defaultValue) {
        return GEN_JNI.org_chromium_base_FeatureMap_getFieldTrialParamByFeatureAsInt(
                nativePointer, featureName, paramName, defaultValue);
    }

    @Override
    public String[] getFlattedFieldTrialParamsForFeature(long nativePointer, String featureName) {
        return GEN_JNI.org_chromium_base_FeatureMap_getFlattedFieldTrialParamsForFeature(
                nativePointer, featureName);
    }

    @Override
    public boolean isEnabled(long nativePointer, String featureName) {
        return GEN_JNI.org_chromium_base_FeatureMap_isEnabled(nativePointer, featureName);
    }

    /**
     * Unlike TEST_HOOKS, this does not check TESTING_ENABLED. Passing null clears the mock.
     */
    public static void setTestInstance(FeatureMap.Natives instance) {
        testInstance = instance;
    }

    public static FeatureMap.Natives get() {
        // An installed mock always wins. With no mock and REQUIRE_MOCK set, the call throws
        // instead of falling through to native code.
        if (GEN_JNI.TESTING_ENABLED) {
            if (testInstance != null) {
                return testInstance;
            }
            if (GEN_JNI.REQUIRE_MOCK) {
                throw new UnsupportedOperationException("No mock found for the native implementation"
                        + " of FeatureMap.Natives. The current configuration requires"
                        + " implementations be mocked.");
            }
        }
        // Reached only on the real path, so mocked tests run without the native library. Each call
        // allocates a new bridge, which holds no state.
        NativeLibraryLoadedStatus.checkLoaded();
        return new FeatureMapJni();
    }
}
