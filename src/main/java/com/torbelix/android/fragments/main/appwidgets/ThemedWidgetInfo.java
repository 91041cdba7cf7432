package com.torbelix.android.fragments.main.appwidgets;

/**
 * Widget info of a provider that comes in a light and a dark variant.
 */
interface ThemedWidgetInfo extends IWidgetInfo {

    /** @return true for the light variant, false for the dark one. */
    boolean isLight();
}
