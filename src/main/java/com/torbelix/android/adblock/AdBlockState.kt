package com.torbelix.android.adblock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A container for adblock states
 */
interface AdBlockState {

    // Flow of the current profile ordinal
    val profileOrdinalFlow: Flow<Int>

    // The current profile ordinal
    val profileOrdinal: Int

    // Sets the profile ordinal
    suspend fun setProfileOrdinal(profile: Int)

    companion object {
        // No-op state: the flow completes without emitting, the ordinal is always 0, and setting
        // it is ignored.
        val EMPTY: AdBlockState = object : AdBlockState {

            override val profileOrdinalFlow: Flow<Int>
                get() = flow {}
            override val profileOrdinal: Int
                get() = 0
            override suspend fun setProfileOrdinal(profile: Int) {}
        }
    }

}
