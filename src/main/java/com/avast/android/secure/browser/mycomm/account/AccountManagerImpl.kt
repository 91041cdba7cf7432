/*
 * Keeps the current account in memory and publishes it through two state flows: one for the
 * account and one for its state. Restore, sign-in and sign-up each replace currentAccount, then
 * push it and its state to the flows. A null account maps to SIGNED_OUT. Sign-out tries to
 * disconnect and then clears local state whatever the outcome.
 */
package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.avast.android.core.app.AppSetup
import com.torbelix.android.legacy.repo.LegacyRepository
import com.torbelix.android.utils.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class AccountManagerImpl @Inject constructor(
    override val appSetup: AppSetup,
    private val legacyRepository: LegacyRepository
) : AccountManager {

    override val available = true

    private var currentAccount: BrowserAccount? = null

    private val accountMutableFlow = MutableStateFlow<BrowserAccount?>(null)

    /**
     * Starts as null so that accountState emits nothing until the first restore, sign-in, sign-up
     * or sign-out sets a real state.
     */
    private val stateMutableFlow = MutableStateFlow<AccountState?>(null)

    override val account = accountMutableFlow.asStateFlow()

    override val accountState: Flow<AccountState> = stateMutableFlow.filterNotNull()

    /**
     * Built on first use, so no API object exists until an account call is made.
     */
    private val accountApi by lazy {
        AvgAccountApiImpl(legacyRepository)
    }

    init {
        // Runs on the IO dispatcher for as long as collection lasts. It only logs each profile and
        // never changes the account or its flows.
        CoroutineScope(Dispatchers.IO).launch {
            legacyRepository.loadProfileFlow().collect { profile ->
                Logger.ACCOUNT.i { "profile changed: $profile" }
            }
        }
    }

    override fun isConnected(): Boolean {
        // A null account gives a null state, which falls to false. NOT_VERIFIED still counts as
        // connected.
        return when (currentAccount?.state) {
            AccountState.SIGNED_IN, AccountState.NOT_VERIFIED -> true
            else -> false
        }
    }

    override fun restoreAccount(json: String?): BrowserAccount? {
        currentAccount = AvgAccountImpl.fromJson(json)
        // On a MutableStateFlow, tryEmit never suspends and sets the value, so this has the same
        // effect as assignment.
        val accountEmitted = accountMutableFlow.tryEmit(currentAccount)
        // A JSON that yields no account publishes SIGNED_OUT rather than leaving the state unset.
        val stateEmitted = stateMutableFlow.tryEmit(currentAccount?.state ?: AccountState.SIGNED_OUT)
        Logger.AUTH.i {
            "account emitted: $accountEmitted: ${currentAccount?.email}, state emitted: $stateEmitted: ${currentAccount?.state}"
        }
        return currentAccount
    }

    override suspend fun signInAsync(email: String, password: String): BrowserAccount? {
        currentAccount = accountApi.login(email, password)
        accountMutableFlow.value = currentAccount
        stateMutableFlow.value = currentAccount?.state ?: AccountState.SIGNED_OUT
        return currentAccount
    }

    override suspend fun signInAsync(ticket: String): BrowserAccount? {
        currentAccount = accountApi.login(ticket)
        accountMutableFlow.value = currentAccount
        stateMutableFlow.value = currentAccount?.state ?: AccountState.SIGNED_OUT
        return currentAccount
    }

    override suspend fun signUpAsync(email: String, password: String): BrowserAccount? {
        currentAccount = accountApi.signUp(email, password)
        accountMutableFlow.value = currentAccount
        stateMutableFlow.value = currentAccount?.state ?: AccountState.SIGNED_OUT
        return currentAccount
    }

    override suspend fun signOutAsync() {
        try {
            // With no current account, the ticket passed here is null.
            val response = accountApi.disconnect(currentAccount?.ticket)
            Logger.ACCOUNT.i { "account sign out --> $response" }
        } catch (any: Throwable) {
            Logger.ACCOUNT.e { any }
        }
        // Local state is cleared even when disconnect threw, so sign-out always ends signed out.
        currentAccount = null
        accountMutableFlow.value = currentAccount
        stateMutableFlow.value = AccountState.SIGNED_OUT
    }

    override val paidFeature = false
}
