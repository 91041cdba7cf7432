package com.torbelix.android.widgets.utils

import com.torbelix.android.widgets.AppWidgetManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provides a way to retrieve the [AppWidgetManager] through a Hilt entry point instead of
 * constructor injection.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    /**
     * Hilt exposes this accessor on the singleton component; callers reach it through
     * EntryPointAccessors.
     */
    fun appWidgetManager(): AppWidgetManager
}
