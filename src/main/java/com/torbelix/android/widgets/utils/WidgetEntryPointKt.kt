/*
 * Fetches the AppWidgetManager from the singleton Hilt component through WidgetEntryPoint, for
 * code that has no constructor injection; when called with no argument, App.instance is the
 * context.
 */
@file:JvmName("WidgetEntryPointKt")

package com.torbelix.android.widgets.utils

import android.content.Context

import com.torbelix.android.utils.App
import com.torbelix.android.widgets.AppWidgetManager

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Retrieves the [AppWidgetManager] from the application's Hilt components.
 */
fun retrieveAppWidgetManager(
    @ApplicationContext appContext: Context = App.instance
): AppWidgetManager =
    EntryPointAccessors.fromApplication(appContext, WidgetEntryPoint::class.java)
        .appWidgetManager()

/**
 * This JVM name keeps the extension from clashing with the top-level function's one-Context
 * overload.
 */
@JvmName("retrieveAppWidgetManagerOf")
fun Context.retrieveAppWidgetManager(): AppWidgetManager = retrieveAppWidgetManager(this)
