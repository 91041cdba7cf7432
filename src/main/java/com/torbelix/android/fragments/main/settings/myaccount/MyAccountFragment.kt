/*
 * Hosts the account settings screen as a Hilt-injected fragment whose body is drawn in Compose.
 * The base class inflates the layout named by getLayoutResource, and createView then fills that
 * layout's ComposeView with MyAccountScreen wrapped in ASBTheme. The screen's click callbacks
 * record analytics, start sign-in, or navigate to the feedback, upsell and rewards destinations.
 * The view model is scoped to the activity, and the composition gets the activity as its
 * view-model store owner, so the fragment and the composables share one store.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavOptions
import com.avast.android.core.account.AccountState
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.myaccount.MyAccountScreen
import com.torbelix.android.core.R
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.BrandedInitializer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyAccountFragment : Hilt_MyAccountFragment() {

    /**
     * Activity-scoped, so the instance outlives this fragment, and the header click reads whatever
     * account state the activity's instance holds.
     */
    private val viewModel: MyAccountViewModel by activityViewModels()

    override fun getScreen() = TrackedScreen.MyAccountSettingsTab
    /**
     * Also serves as the popUpTo target in the rewards callback below.
     */
    override fun getCurrentDestinationId() = R.id.nav_my_account
    override fun getLayoutResource() = R.layout.fr_my_account
    override fun getThemeResource() = com.torbelix.android.ui.R.style.TentaTheme_DarkActionBar

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The root from the base class must contain compose_view_myaccount, or the setContent call
        // below fails.
        val root = super.createView(inflater, container)

        root.findViewById<ComposeView>(R.id.compose_view_myaccount).setContent {
            // Providing the activity makes view models resolved inside MyAccountScreen come from
            // the same store as viewModel above, rather than the fragment's.
            CompositionLocalProvider(LocalViewModelStoreOwner provides requireActivity()) {
                ASBTheme {
                    // The rewards route pops back to and including this destination and launches
                    // single-top, so Back from Rewards skips My Account and a repeated tap does
                    // not stack a second Rewards entry.
                    MyAccountScreen(
                        onClickProCustomerSupport = {
                            analyticsManager.recordInteraction(
                                screen,
                                "pro_support"
                            )
                            navigate(
                                MyAccountFragmentDirections.actionGlobalToFeedback()
                            )
                        },
                        onClickHeader = {
                            if (viewModel.storedAccountState != AccountState.SIGNED_IN) {
                                // Only a state other than SIGNED_IN starts sign-in; for a
                                // signed-in user the header tap does nothing.
                                BrandedInitializer.startSignInFlow(this)
                            }
                        },
                        onClickUpgradeToPro = {
                            navigate(
                                MyAccountFragmentDirections.actionGlobalToUpsell(5702)
                            )
                        },
                        onRewardsClick = {
                            val options = NavOptions.Builder()
                                .setPopUpTo(currentDestinationId, true)
                                .setLaunchSingleTop(true)
                                .build()
                            navigate(
                                MyAccountFragmentDirections.actionGlobalToRewards(),
                                options
                            )
                        }
                    )
                }
            }
        }

        return root
    }

    companion object

}
