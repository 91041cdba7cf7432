/*
 * Exposes the billing license state to the About screen as a Kotlin Flow by converting the
 * BillingManager's LiveData with asFlow on each request. The view model keeps no state of its own.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.billing.license.LicenseManagerState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class AboutViewModel
@Inject
constructor(
    private val billingManager: BillingManager,
) : ViewModel() {

  /** License state */
  fun getLicenseStateFlow(): Flow<LicenseManagerState> =
      billingManager.license.stateFlow.asFlow()
  }
