/*
 * Holds the default referrer link as a compile-time constant.
 */
package com.torbelix.android.reward.repo

sealed class RewardsConstants {
    companion object {
        const val REFERRER_LINK_DEFAULT = "https://invite.example/ref/get_app"
    }
}
