/*
 * Describes the ad blocking feature: the numeric verdicts an agent returns, the current agent, and
 * factories that produce an agent for each profile.
 */
package com.torbelix.android.adblock

import com.torbelix.android.feature.BrowserFeature
import javax.inject.Singleton

@Singleton
interface AdBlockManager : BrowserFeature {
    companion object {
        const val ACTION_UNKNOWN = 0L
        const val ACTION_ALLOW = 1L
        const val ACTION_BLOCK = 2L
        const val ACTION_REDIRECT = 3L
    }

    val defaultProfile: AdBlockProfile
    val state: AdBlockState
    val agent: AdBlockAgent?
    fun forProfile(profile: AdBlockProfile): AdBlockAgent
    fun off(): AdBlockAgent
    fun balanced(): AdBlockAgent
    fun strict(): AdBlockAgent
    fun essential(): AdBlockAgent

    /**
     * When ad blocking is switched off, the result is OFF regardless of defaultProfile.
     */
    fun getDefault(adblockOn: Boolean): AdBlockProfile = if (adblockOn) defaultProfile else AdBlockProfile.OFF
}
