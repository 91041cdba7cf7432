/*
 * Exposes the account manager's StateFlow itself as an app-wide binding, so every consumer
 * observes the same account, or null.
 */
package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.account.BrowserAccount
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Module
@InstallIn(SingletonComponent::class)
object AccountModule {
    @Provides
    @Singleton
    fun provideAccount(accountManager: AccountManager): StateFlow<BrowserAccount?> = accountManager.account
}
