/*
 * Holds two provider-name string constants, GOOGLE_PLAY and AVG_ACCOUNT, on an injected singleton.
 */
package com.avast.android.secure.browser.billing

import android.app.Application
import com.avast.android.core.app.AppSetup
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingHelper @Inject constructor(
    appSetup: AppSetup
) {

    fun initBilling(application: Application?) {
    }

    companion object {
        const val AVG_PROVIDER_NAME = "AVG_ACCOUNT"
        const val GOOGLE_PLAY_PROVIDER_NAME = "GOOGLE_PLAY"
    }
}
