package com.torbelix.android.fragments.main.appwidgets;

/**
 * The dark variant of the {@link DeviceWideWidgetProvider} home-screen widget.
 */
public class DeviceWideWidgetProviderDark extends DeviceWideWidgetProvider {

    @Override
    public boolean isLight() {
        return false;
    }
}
