package com.torbelix.android.antitrack.util

/** Why a domain is excluded from anti-tracking: by the user, by a fix-it action, or not at all. */
enum class ExclusionType { EXPLICIT, FIXIT, NONE }
