/*
 * Binds AccountManager to AccountManagerImpl as one singleton for the whole app, so every
 * injection point shares the same in-memory account and flows.
 */
package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.app.AppSetup
import com.torbelix.android.legacy.repo.LegacyRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AccountModuleAVG {

    @Provides
    @Singleton
    fun provideAccountManager(appSetup: AppSetup, legacyRepository: LegacyRepository): AccountManager {
        return AccountManagerImpl(appSetup, legacyRepository)
    }
}
