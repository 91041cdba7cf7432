@file:JvmName("FaviconsModuleKt")

package com.torbelix.android.favicons

import android.content.Context

import com.torbelix.android.utils.App

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Instance of the current [FaviconCache] implementation.
 *
 * @return A favicon cache.
 */
fun retrieveFaviconCache(@ApplicationContext appContext: Context = App.instance): FaviconCache =
    EntryPointAccessors.fromApplication(appContext, FaviconsModule.FaviconEntryPoint::class.java)
        .faviconCache()

/** @return The instance of [FaviconRepository]. */
fun retrieveFaviconRepository(@ApplicationContext appContext: Context = App.instance): FaviconRepository =
    EntryPointAccessors.fromApplication(appContext, FaviconsModule.FaviconEntryPoint::class.java)
        .faviconRepository()
