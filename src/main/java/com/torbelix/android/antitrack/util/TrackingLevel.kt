package com.torbelix.android.antitrack.util

/** How much a tracker tracks. */
enum class TrackingLevel { HIGH, MEDIUM, LOW }
