package com.torbelix.android.antitrack.util

/** Kind of a tracker. */
enum class TrackingCategory { ADS, SOCIAL, SHOPPING, OTHER }
