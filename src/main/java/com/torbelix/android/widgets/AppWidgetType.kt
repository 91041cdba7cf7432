/*
 * Lists the widget kinds and which of them the build offers; because availableWidgets holds every
 * entry, available() returns true for each type and all three family flags are true.
 */
package com.torbelix.android.widgets

enum class AppWidgetType {
    QuickSearchBar,
    QuickSearchBox,
    QuickSearchBoxNeutral,
    DeviceWideBar,
    DeviceWideBox,
    FavoriteSites,
    FavoriteSitesNeutral,
    BlogNews;

    fun available(): Boolean {
        return availableWidgets.contains(this)
    }

    companion object {
        /** The home-screen widgets this brand offers (all of them). */
        val availableWidgets: List<AppWidgetType> = entries.toList()

        /**
         * Each flag is true when any variant of that family is offered.
         */
        val qsAvailable: Boolean = availableWidgets.contains(QuickSearchBar)
                || availableWidgets.contains(QuickSearchBox)
                || availableWidgets.contains(QuickSearchBoxNeutral)
        val dwAvailable: Boolean = availableWidgets.contains(DeviceWideBar)
                || availableWidgets.contains(DeviceWideBox)
        val favSitesAvailable: Boolean = availableWidgets.contains(FavoriteSites)
                || availableWidgets.contains(FavoriteSitesNeutral)
    }
}
