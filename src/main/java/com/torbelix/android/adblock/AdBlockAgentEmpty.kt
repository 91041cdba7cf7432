/*
 * Answers every request with 0, the unknown action, whatever the profile.
 */
package com.torbelix.android.adblock

class AdBlockAgentEmpty(override val profile: AdBlockProfile) : AdBlockAgent {
    override fun test(url: String, resType: String, origin: String): Long {
        return 0L
    }
}
