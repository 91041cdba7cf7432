/*
 * Supplies one FeedbackManagerImpl for the whole app, built from the app setup, the billing
 * manager and the application Context. The application Context outlives activities, so the
 * singleton holds on to no activity.
 */
package com.avast.android.secure.browser.feedback

import android.content.Context
import com.avast.android.core.app.AppSetup
import com.avast.android.secure.browser.billing.BillingManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FeedbackModule {
    @Provides
    @Singleton
    fun provideFeedbackManager(appSetup: AppSetup, billingManager: BillingManager, @ApplicationContext context: Context): FeedbackManager =
        FeedbackManagerImpl(appSetup, billingManager, context)
}
