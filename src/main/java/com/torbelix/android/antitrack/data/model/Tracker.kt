/*
 * Describes one tracker domain with its red-flag status, organisation id, tracking level and
 * category.
 */
package com.torbelix.android.antitrack.data.model

import com.torbelix.android.antitrack.util.TrackingCategory
import com.torbelix.android.antitrack.util.TrackingLevel

data class Tracker(
    val domain: String,
    val isRedFlagged: Boolean,
    val organisationId: Int,
    val trackingLevel: TrackingLevel,
    val category: TrackingCategory,
)
