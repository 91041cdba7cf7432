package com.torbelix.android.analytics

typealias StringKeyMap = Map<String, Any>

/** Interaction types; the newer code names the one enum both ways. */
typealias IT = com.torbelix.android.logic.firebase.IT
typealias EventType = com.torbelix.android.logic.firebase.IT

/**
 * Records analytics events: named events, interaction types, and impressions of and interactions
 * with tracked screens.
 */
interface AnalyticsManager {
    val haltTracking: Boolean
    val isEnabled: Boolean
    val available: Boolean
    val paidFeature: Boolean

    fun enable(enabled: Boolean)

    fun record(action: IT, suffix: String? = null, params: StringKeyMap? = null)

    fun record(name: String, params: StringKeyMap? = null)

    fun recordImpression(screen: TrackedScreen, params: StringKeyMap? = null)

    fun recordImpression(screenGroup: String, screenId: Int, params: StringKeyMap? = null)

    fun recordInteraction(screen: TrackedScreen, action: String, element: String? = null, params: StringKeyMap? = null)

    fun recordInteraction(
        screenGroup: String,
        screenId: Int,
        action: String,
        element: String? = null,
        params: StringKeyMap? = null
    )

    fun state(): String
}
