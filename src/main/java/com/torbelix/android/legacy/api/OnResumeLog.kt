package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onStateChanged]
 */
internal class OnResumeLog : () -> Any{
    /**
     * Fixed text naming the lifecycle event; captures no state.
     */
    override fun invoke(): Any = "ON_RESUME"
}
