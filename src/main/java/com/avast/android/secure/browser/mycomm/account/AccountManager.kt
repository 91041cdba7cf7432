/*
 * Declares an account feature that exposes the account and its state as flows for observers, and
 * offers suspend calls to sign in, sign up and sign out.
 */
package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.avast.android.core.app.AppSetup
import com.torbelix.android.feature.BrowserFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AccountManager : BrowserFeature {

    val accountState: Flow<AccountState>

    /**
     * This is a StateFlow, so collectors get its latest value at once, and that value may be null.
     */
    val account: StateFlow<BrowserAccount?>

    val appSetup: AppSetup

    /**
     * Sign-in and sign-up return a nullable account, so callers must handle a null result.
     */
    suspend fun signInAsync(email: String, password: String): BrowserAccount?

    suspend fun signInAsync(ticket: String): BrowserAccount?

    suspend fun signUpAsync(email: String, password: String): BrowserAccount?

    fun isConnected(): Boolean

    suspend fun signOutAsync()

    /**
     * Takes a nullable JSON string and may return null instead of an account.
     */
    fun restoreAccount(json: String?): BrowserAccount?
}
