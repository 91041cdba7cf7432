package com.torbelix.android.widgets

/** The home-screen widgets this brand offers (all of them). */
val availableWidgets: List<AppWidgetType> = AppWidgetType.entries.toList()
