package com.torbelix.android.composables.utils

import android.content.res.Configuration

fun Configuration.checkLandscapeOrientation(): Boolean =
    orientation == Configuration.ORIENTATION_LANDSCAPE

/** Callers name the one configuration as configuration, config or currentConfig. */
fun checkLandscapeOrientation(
    configuration: Configuration? = null,
    config: Configuration? = null,
    currentConfig: Configuration? = null
): Boolean = (configuration ?: config ?: currentConfig)?.checkLandscapeOrientation() ?: false
