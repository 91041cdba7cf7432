/*
 * Binds BillingManager in the app-wide component to one BillingManagerImpl built from the injected
 * licence and offer managers, so every injection point shares that instance.
 */
package com.avast.android.secure.browser.billing

import com.avast.android.secure.browser.billing.license.LicenseManager
import com.avast.android.secure.browser.billing.offers.OfferManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {
    @Provides
    @Singleton
    fun provideBillingManager(licenseManager: LicenseManager, offerManager: OfferManager): BillingManager =
        BillingManagerImpl(licenseManager, offerManager)
}
