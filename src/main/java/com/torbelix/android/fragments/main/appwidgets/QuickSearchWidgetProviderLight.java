package com.torbelix.android.fragments.main.appwidgets;

/**
 * The light variant of the {@link QuickSearchWidgetProvider} home-screen widget.
 */
public class QuickSearchWidgetProviderLight extends QuickSearchWidgetProvider {

    @Override
    public boolean isLight() {
        return true;
    }
}
