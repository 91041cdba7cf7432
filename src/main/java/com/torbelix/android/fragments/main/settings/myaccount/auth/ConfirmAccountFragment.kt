/*
 * Lets the user confirm a newly created account with a confirmation code. If the navigation
 * arguments carry a code, sign-in starts at once on a background coroutine and the screen shows as
 * loading. Otherwise the user triggers sign-in from the Compose screen with the code held by the
 * auth view model. Each sign-in result goes through onSignedIn, which stores the account and posts
 * navigation to the main thread.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.avast.android.core.account.BrowserAccount
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.composables.myaccount.auth.ConfirmAccountScreen
import com.torbelix.android.core.R
import com.torbelix.android.ui.R as UiR
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Fragment confirming a newly created account with its confirmation code
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
class ConfirmAccountFragment : AuthBaseFragment() {
  override fun getScreen() = TrackedScreen.ConfirmAccount
  override fun getCurrentDestinationId(): Int = R.id.nav_confirm_account
  override fun getLayoutResource(): Int = R.layout.fr_account_confirm
  override fun getThemeResource(): Int = UiR.style.TentaTheme_DarkActionBar

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
    val root = super.createView(inflater, container)

    val confirmationCode = ConfirmAccountFragmentArgs.fromBundle(arguments ?: Bundle()).confirmationCode
    // Seeds the view model's password input with the incoming code, or an empty string when none
    // was passed.
    authViewModel.onPasswordChange(confirmationCode ?: "")

    // A code that is non-null and not blank starts sign-in without user action. The same check
    // drives isLoading for the screen.
    if (!confirmationCode.isNullOrBlank()) {
      // Runs on the IO dispatcher, so onSignedIn is called off the main thread.
      lifecycleScope.launch(Dispatchers.IO) {
        val account = accountManager.signInAsync("", confirmationCode);
        { "account is $account" }
        onSignedIn(account)
      }
    }

    root.findViewById<ComposeView>(R.id.compose_view_accountconfirm).setContent {
      ASBTheme {

        ConfirmAccountScreen(
          onClickConfirmEmail = {
            authViewModel.loginCode?.let {
              // With a single argument this is true only when the code is non-null and has a
              // non-whitespace character; otherwise nothing is attempted.
              if (StringUtils.isNoneBlank(it)) {
                lifecycleScope.launch(Dispatchers.IO) {
                  val account = accountManager.signInAsync("", it);
                  { "account is $account" }
                  onSignedIn(account)
                }
              } else {
                { "can't sign ${authViewModel.email} in with $it" }
              }

            }
          },
          onClickOpenEmail = {
            ActivityUtils.openEmailApp(requireContext())
          },
          isLoading = !confirmationCode.isNullOrBlank(),
        )
      }
    }
    return root
  }

  private fun onSignedIn(account: BrowserAccount?) {
    { "account is $account" }
    // Stores the account as JSON, or null when sign-in returned no account.
    clientVM.setAccount(account?.toJson())
    if (account == null) {
      // Clears the shared session on failure before leaving the screen.
      ClientVM.setSession(null);
      { "TODO NOT signed in: $account" }
      // Posts to the main looper because this runs on the IO coroutine, and navigation has to
      // happen on the main thread.
      Handler(Looper.getMainLooper()).post(signInNavigation(selectAccount = -2))
    } else {
      Handler(Looper.getMainLooper()).post(signInNavigation(selectAccount = 0))
    }
  }

  /**
   * Leaves this screen after a sign-in attempt: [selectAccount] 0 (signed in) opens My Account in
   * its place, any other value (failed) goes back.
   */
  private fun signInNavigation(selectAccount: Int) = Runnable {
    // The fragment may have been detached between posting and running, and navigating then would
    // have no host.
    if (!isAdded) return@Runnable
    if (selectAccount == 0) {
      // Pops up to and including the current destination, so Back from My Account does not return
      // to this screen.
      navigate(
        ConfirmAccountFragmentDirections.actionGlobalToMyAccount(),
        NavOptions.Builder().setPopUpTo(currentDestinationId, true).build()
      )
    } else {
      popBackStack()
    }
  }
}
