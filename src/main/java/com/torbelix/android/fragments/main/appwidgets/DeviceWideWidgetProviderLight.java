package com.torbelix.android.fragments.main.appwidgets;

/**
 * The light variant of the {@link DeviceWideWidgetProvider} home-screen widget.
 */
public class DeviceWideWidgetProviderLight extends DeviceWideWidgetProvider {

    @Override
    public boolean isLight() {
        return true;
    }
}
