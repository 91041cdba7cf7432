/*
 * Shows the sign-in Compose screen inside a fragment layout and turns a sign-in tap into an
 * account request. The click handler reads the email from the auth view model, runs the account
 * manager call in the fragment's lifecycle scope, and passes the returned account to the result
 * handler. That handler stores the account JSON in the client view model, pops back when no usable
 * email came back, and sends unverified accounts to account confirmation.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.myaccount.auth.SignInScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.Logger
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Fragment used for Sign In.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
class SignInFragment : AuthBaseFragment() {

    override fun getScreen(): TrackedScreen =
        TrackedScreen.SignIn

    override fun getCurrentDestinationId(): Int =
        signInDestinationId

    override fun getLayoutResource(): Int =
        layoutId

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // The parent inflates the layout first, so the compose view looked up below must exist in
        // that layout.
        val view = super.createView(inflater, group)

        // Compose screen
        view.findViewById<ComposeView>(CoreResources.id.compose_view_signin)
            .setContent {
                ASBTheme {
                    if (authViewModel.emailError == true)
                        authViewModel.clear()
                    ASBTheme {
                        SignInScreen(onSignInClick = { requestSignIn() },
                            onConfirmAccountClick = { navigateToConfirmAccount() },
                            onLinkClick = { setupLinks(it) })
                    }
                }
            }
        return view
    }

    private fun onSignInRequested(account: BrowserAccount?) {
        Logger.UI.d { "account is $account" }

        // The account is stored before any branching, so a null result is passed on as well.
        clientVM.setAccount(account?.toJson())

        // isBlank counts null, empty and whitespace-only emails alike; an email of " " leads back
        // out of this screen.
        if (account == null || StringUtils.isBlank(account.email)) {
            Logger.UI.d { "TODO NOT signed up: $account" }
            // An account in another state with a non-blank email gets no navigation here.
            popBackStack()
        } else if (account.state == AccountState.NOT_VERIFIED) {
            //require verification flow
            navigateToConfirmAccount()
        }
    }

    /*
    * Performs specific authentication step
    * */
    private fun requestSignIn() {
        val email = authViewModel.email ?: ""
        val password = ""
        if (StringUtils.isNotBlank(email)) {
            // The coroutine is cancelled with the fragment's lifecycle, so the result handler does
            // not run after destruction.
            lifecycleScope.launch {
                val account = accountManager.signUpAsync(email, password)
                onSignInRequested(account)
            }
        } else {
            Logger.UI.d { "can't sign in with $email" }
        }
    }

    /**
     * Navigates to confirm account fragment.
     */
    private fun navigateToConfirmAccount() {
        // Popping up to this destination inclusively removes sign-in, so Back from confirmation
        // skips this screen.
        val options: NavOptions =
            NavOptions.Builder().setPopUpTo(currentDestinationId, true).build()
        val directions = SignInFragmentDirections.actionGlobalToConfirmAccount()
        navigate(directions, options)
    }


    private val layoutId = CoreResources.layout.fr_account_signin

    private val signInDestinationId = CoreResources.id.nav_signin
}
