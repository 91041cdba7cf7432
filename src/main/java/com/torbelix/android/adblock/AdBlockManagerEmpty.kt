/*
 * Reports ad blocking as unavailable. One empty agent, built for the default profile, is returned
 * for every profile, so callers never get a filtering agent.
 */
package com.torbelix.android.adblock

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

open class AdBlockManagerEmpty(
    @DefaultAdBlockProfile override val defaultProfile: AdBlockProfile,
    @ApplicationContext context: Context
) : AdBlockManager {
    override val available = false
    override val state = AdBlockState.EMPTY
    override val agent: AdBlockAgent = AdBlockAgentEmpty(defaultProfile)

    /**
     * The requested profile is ignored.
     */
    override fun forProfile(profile: AdBlockProfile) = agent

    override fun off(): AdBlockAgent = agent

    override fun balanced() = agent

    override fun strict() = agent

    override fun essential() = agent

    override val paidFeature = false
}
