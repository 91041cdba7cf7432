/*
 * Application class whose dependencies arrive as dagger Lazy handles, so each one is built only on
 * its first get() call rather than at injection. It also gives WorkManager its configuration,
 * passing in the Hilt worker factory so that workers with injected constructors can be created.
 */
package com.torbelix.android

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.avast.android.core.app.AppInitializer
import com.avast.android.secure.browser.billing.BillingHelper
import com.avast.android.secure.browser.billing.BillingManager
import com.torbelix.android.amp.tiles.logic.AmpWorkManager
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.pincode.PinManager
import com.torbelix.android.widgets.AppWidgetManager
import dagger.Lazy
import javax.inject.Inject

open class ATentaApplication : Application(), Configuration.Provider
{
    @Inject internal lateinit var analyticsManager: Lazy<AnalyticsManager>
    @Inject internal lateinit var appInitializer: Lazy<AppInitializer>
    @Inject internal lateinit var ampWorkManager: Lazy<AmpWorkManager>
    @Inject internal lateinit var appWidgetManager: Lazy<AppWidgetManager>
    @Inject internal lateinit var clientVM: Lazy<ClientVM>
    // This is read each time WorkManager asks for the configuration below. Because it is lateinit,
    // reading it before injection has run throws UninitializedPropertyAccessException.
    @Inject internal lateinit var workerFactory: Lazy<HiltWorkerFactory>
    @Inject internal lateinit var pinManager: Lazy<PinManager>
    @Inject internal lateinit var billingHelper: Lazy<BillingHelper>
    @Inject internal lateinit var billingManager: Lazy<BillingManager>

    // WorkManager builds the @HiltWorker workers through the injected factory
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory.get()).build()
}
