/*
 * Holds one current agent and replaces it whenever a different profile is requested, so switching
 * profiles discards the previous agent and its loaded filters. Logging in the filter engine and
 * graph libraries is turned off at construction.
 */
package com.torbelix.android.adblock

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import graph.Graph
import ublock.Ublock

class AdBlockManagerImpl(
    @DefaultAdBlockProfile override val defaultProfile: AdBlockProfile,
    @ApplicationContext private val context: Context,
    override val state: AdBlockState
) : AdBlockManager {
    override val available = true

    override var agent: AdBlockAgent = AdBlockAgentImpl(defaultProfile, context)
        private set

    init {
        Ublock.setLoggingEnabled(false)
        Graph.setLoggingEnabled(false)
    }

    private fun agentFor(profile: AdBlockProfile, context: Context): AdBlockAgent {
        // Asking for the current profile reuses the agent. Because the agent loads lazily, the
        // swap itself reads no file.
        if (agent.profile != profile) {
            agent = AdBlockAgentImpl(profile, context)
        }
        return agent
    }

    override fun forProfile(profile: AdBlockProfile) = try {
        agentFor(profile, context)
    } catch (e: Exception) {
        balanced()
    }

    override fun off() = agentFor(AdBlockProfile.OFF, context)
    override fun balanced() = agentFor(AdBlockProfile.BALANCED, context)
    override fun strict() = agentFor(AdBlockProfile.STRICT, context)
    override fun essential() = agentFor(AdBlockProfile.ESSENTIAL, context)

    override val paidFeature = false
}
