/*
 * Shared base for the sign-in screens: it holds injected account and billing managers and a
 * fragment-scoped AuthViewModel, wipes that model's form state once the view exists if the client
 * is already signed in, and sends legal-document links to the main content area.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.avast.android.core.account.AccountState
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.mycomm.account.AccountManager
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.ui.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

/**
 * Base fragment for the authentication screens, using the dark action bar theme.
 */
@AndroidEntryPoint
abstract class AuthBaseFragment : Hilt_AuthBaseFragment() {

    override fun getThemeResource() = R.style.TentaTheme_DarkActionBar

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var billingManager: BillingManager
    val authViewModel: AuthViewModel by viewModels()
    /**
     * Resolved lazily, so getMainContentViewModel() runs only on the first setupLinks call with a
     * non-blank url.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel: MainContentViewModel by lazy { getMainContentViewModel() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(getClientVM().clientState == AccountState.SIGNED_IN) {
            authViewModel.clear()
        }
    }

    fun setupLinks(url: String) {
        if (StringUtils.isNotBlank(url)) {
            // Any url containing "eula" is logged as eula and every other url as privacy_policy;
            // screen!! throws if screen is null.
            analyticsManager.recordInteraction(
                screen!!,
                if (url.contains("eula")) "eula"
                else "privacy_policy"
            )
            mainContentViewModel.proposeContent(0, url)
            // A blank url skips logging, proposing and this pop alike.
            popBackStack(com.torbelix.android.core.R.id.nav_main, false)
        }
    }

}
