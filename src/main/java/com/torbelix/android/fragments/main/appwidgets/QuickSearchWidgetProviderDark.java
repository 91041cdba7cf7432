package com.torbelix.android.fragments.main.appwidgets;

/**
 * The dark variant of the {@link QuickSearchWidgetProvider} home-screen widget.
 */
public class QuickSearchWidgetProviderDark extends QuickSearchWidgetProvider {

    @Override
    public boolean isLight() {
        return false;
    }
}
