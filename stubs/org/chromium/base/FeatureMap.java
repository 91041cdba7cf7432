// Stand-in for Chromium's org.chromium.base.FeatureMap: only the Natives interface that the checked-in
// FeatureMapJni implements.
package org.chromium.base;

/**
 * Unlike Chromium's class, this stub has no isEnabledInNative or parameter getters that call these
 * natives.
 */
public abstract class FeatureMap {
    public interface Natives {
        String getFieldTrialParamByFeature(long nativePointer, String featureName, String paramName);
        boolean getFieldTrialParamByFeatureAsBoolean(long nativePointer, String featureName, String paramName, boolean defaultValue);
        double getFieldTrialParamByFeatureAsDouble(long nativePointer, String featureName, String paramName, double defaultValue);
        int getFieldTrialParamByFeatureAsInt(long nativePointer, String featureName, String paramName, int defaultValue);
        String[] getFlattedFieldTrialParamsForFeature(long nativePointer, String featureName);
        boolean isEnabled(long nativePointer, String featureName);
    }
}
