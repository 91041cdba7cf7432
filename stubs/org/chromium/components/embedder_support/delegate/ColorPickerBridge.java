// Stand-in for Chromium's org.chromium.components.embedder_support.delegate.ColorPickerBridge: only the
// Natives interface that the checked-in ColorPickerBridgeJni implements.
package org.chromium.components.embedder_support.delegate;

public class ColorPickerBridge {
    public interface Natives {
        void onColorChosen(long nativeColorPickerBridge, ColorPickerBridge caller, int color);
    }
}
