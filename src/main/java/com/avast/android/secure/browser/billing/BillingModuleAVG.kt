/*
 * Hilt module in the singleton component. It binds LicenseManager to LicenseManagerImpl and
 * OfferManager to OfferManagerImpl, each a singleton built over the same injected
 * LegacyRepository.
 */
package com.avast.android.secure.browser.billing

import com.avast.android.secure.browser.billing.license.LicenseManager
import com.avast.android.secure.browser.billing.license.LicenseManagerImpl
import com.avast.android.secure.browser.billing.offers.OfferManager
import com.avast.android.secure.browser.billing.offers.OfferManagerImpl
import com.torbelix.android.legacy.repo.LegacyRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BillingModuleAVG {

    /**
     * The internal provider is given an explicit JVM name in the module-suffixed form Kotlin uses
     * for internal members, which keeps its bytecode name fixed.
     */
    @Provides
    @Singleton
    @JvmName("provideLicenseManager\$billing_gaAvgRelease")
    internal fun provideLicenseManager(legacyRepository: LegacyRepository): LicenseManager = LicenseManagerImpl(legacyRepository)

    @Provides
    @Singleton
    fun provideOfferManager(legacyRepository: LegacyRepository): OfferManager =
        OfferManagerImpl(legacyRepository)

}
