package com.avast.android.core.account

/**
 * Sign-in state of a [BrowserAccount].
 */
enum class AccountState {
    SIGNED_OUT,
    NOT_VERIFIED,
    SIGNED_IN
}
