package com.torbelix.android.adblock

/** Decides for one profile whether a request is allowed (AdBlockManager.ACTION_* codes). */
interface AdBlockAgent {
    val profile: AdBlockProfile
    fun test(url: String, resType: String, origin: String): Long
}
