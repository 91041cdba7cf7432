/*
 * Shows a Compose promo-code entry screen inside the fragment's layout and sends codes to the
 * reward manager. The view model's error flow drives the on-screen message, while the typed text
 * and the redeem button's enabled flag live in saveable Compose state. A code passed in the
 * navigation arguments fills the field and is submitted as soon as the composition starts. Reward
 * results come back through a callback and are posted to the main looper wrapped in a
 * RewardResultPoster.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.myaccount.PromoCodeScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.reward.RewardManager
import com.torbelix.android.reward.apply.ApplyRewardResponse
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.UIUtils
import com.torbelix.android.utils.collectAsStateLifecycleAware
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
class PromoCodeFragment : Hilt_PromoCodeFragment() {

    @Inject
    lateinit var rewardManager: RewardManager

    override fun getScreen() = TrackedScreen.MyAccountRewardsPromoCode
    override fun getLayoutResource() = CoreResources.layout.fr_promo_code
    override fun getCurrentDestinationId() = CoreResources.id.nav_promo_code
    override fun getThemeResource() = AppResources.style.TentaTheme_DarkActionBar

    val promoCodeViewModel: PromoCodeViewModel by viewModels()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The inflated view must contain compose_view_promo_code, because findViewById returns a
        // non-null ComposeView here and setContent would throw on a missing view.
        val view = super.createView(inflater, container)
        view.findViewById<ComposeView>(CoreResources.id.compose_view_promo_code)
            .setContent {
                ASBTheme {
                    val error by promoCodeViewModel.errorTextStateFlow.collectAsStateLifecycleAware()
                    // Initialize promo code text
                    val args = PromoCodeFragmentArgs.fromBundle(requireArguments())
                    // TextFieldValue.Saver keeps both text and selection across state restoration,
                    // and a null argument starts the field empty.
                    var promoCodeText by rememberSaveable(stateSaver = TextFieldValue.Saver) {
                        mutableStateOf(
                            TextFieldValue(args.promoCode ?: "")
                        )
                    }
                    // Runs when the composition starts, so a non-empty argument code is submitted
                    // without the user pressing redeem; activateCode still drops codes shorter
                    // than three characters.
                    LaunchedEffect(Unit) {
                        if (!args.promoCode.isNullOrEmpty()) {
                            activateCode(args.promoCode)
                        }
                    }
                    // The initial flag comes from the prefilled text, so a blank argument such as
                    // "   " starts disabled, and the change callback below keeps it in step with
                    // each edit.
                    var enableRedeem by rememberSaveable {
                        mutableStateOf(promoCodeText.text.isNotBlank())
                    }
                    // Both link callbacks navigate only when the link is not blank and ignore its
                    // content otherwise; refer-a-friend pops this screen off the back stack
                    // (inclusive, single top), so back does not return here, while reward history
                    // leaves it in place.
                    PromoCodeScreen(
                        promoCode = promoCodeText,
                        onPromoCodeChange = { newText ->
                            promoCodeText = newText
                            enableRedeem = newText.text.isNotBlank()
                        },
                        onClickRewardHistory = { link ->
                            if (StringUtils.isNotBlank(link))
                                navigate(PromoCodeFragmentDirections.actionGlobalToRewardHistory())
                        },
                        onClickReferAFriend = { link ->
                            if (StringUtils.isNotBlank(link))
                                navigate(
                                    PromoCodeFragmentDirections.actionGlobalToReferAFriend(),
                                    NavOptions.Builder()
                                        .setPopUpTo(currentDestinationId, true)
                                        .setLaunchSingleTop(true)
                                        .build()
                                )
                        },
                        onClickRedeem = {
                            analyticsManager.recordInteraction(
                                screen,
                                "submit_promo_code"
                            )
                            activateCode(promoCodeText.text)
                        },
                        messageResId = error,
                        redeemEnabled = enableRedeem
                    )
                }
            }
        return view
    }

    private fun activateCode(newCode: String?) {
        // Null or short codes are ignored silently, for example "ab" sends nothing while "abc" is
        // sent along with the client's access token.
        if (newCode != null && newCode.length >= 3)
            rewardManager.applyReward(clientVM.accessToken, newCode) { response ->
                // The last constructor argument selects what the runnable does with the value
                if (response is ApplyRewardResponse.ApplyRewardSuccess) {
                    try {
                        // The try covers the period formatting, so either a null period string or
                        // an exception falls through to the generic post below.
                        val periodText = UIUtils.getPeriodString(context, response.period)
                        if (periodText != null) {
                            // Posting to the main looper makes the runnable run on the UI thread
                            // whichever thread the callback arrives on.
                            Handler(Looper.getMainLooper())
                                .post(
                                    RewardResultPoster(
                                        this,
                                        periodText,
                                        0
                                    )
                                )
                            // Leaves the callback so a success that was already posted is not
                            // posted a second time below.
                            return@applyReward
                        }
                    } catch (e: Exception) {
                        // falls through to posting the response itself
                    }
                }
                // Reached for non-success responses and for successes whose period text was null
                // or threw.
                Handler(Looper.getMainLooper())
                    .post(
                        RewardResultPoster(
                            this,
                            response,
                            1
                        )
                    )
            }
    }
}
