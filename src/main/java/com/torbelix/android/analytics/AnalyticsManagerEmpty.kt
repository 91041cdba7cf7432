package com.torbelix.android.analytics

/**
 * Implements AnalyticsManager so that nothing is recorded: every record, impression and
 * interaction call has an empty body.
 */
internal class AnalyticsManagerEmpty : AnalyticsManager {
    /**
     * A var starting at true, so callers may set it, but no method here reads it.
     */
    override var haltTracking = true
    override fun enable(enabled: Boolean) {}
    override fun record(action: EventType, suffix: String?, params: StringKeyMap?) {}
    override fun record(name: String, params: StringKeyMap?) {}
    override fun recordImpression(screen: TrackedScreen, params: StringKeyMap?) {}
    override fun recordImpression(screenGroup: String, screenId: Int, params: StringKeyMap?) {}

    override fun recordInteraction(
        screenGroup: String,
        screenId: Int,
        action: String,
        element: String?,
        params: StringKeyMap?
    ) {}

    override fun recordInteraction(
        screen: TrackedScreen,
        action: String,
        element: String?,
        params: StringKeyMap?
    ) {}

    /**
     * Stays false even after enable(true), because enable ignores its argument.
     */
    override val isEnabled = false
    /**
     * Fixed text, whatever has been called before.
     */
    override fun state(): String = "N/A"
    override val available: Boolean
        get() = false
    override val paidFeature: Boolean
        get() = false
}
