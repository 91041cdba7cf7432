/*
 * Shows the thank-you screen as Compose content hosted inside the inflated fr_thankyou layout, and
 * records in the default shared preferences that it has been shown. The screen gets two callbacks.
 * Accept closes the fragment and logs the choice. Feedback opens the branded feedback destination
 * when one exists; otherwise it sends an e-mail or proposes the help-center page, and then returns
 * to nav_main.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.navigation.NavOptions
import androidx.preference.PreferenceManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.composables.thankyou.ThankYouScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.BrandedInitializer
import com.torbelix.android.utils.BrandedNavigator
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.TentaUtils
import org.apache.commons.lang3.StringUtils

class ThankYouFragment : AMainFragment() {
    override fun getScreen(): TrackedScreen = TrackedScreen.BigStep

    override fun getLayoutResource(): Int = CoreResources.layout.fr_thankyou
    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_thankyou

    /**
     * Created on first use. Both the help-center fallback and setupLinks send content through this
     * shared view model.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel: MainContentViewModel by lazy { getMainContentViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the flag stays true after the first display; the
        // core-ktx edit block applies the change asynchronously.
        PreferenceManager.getDefaultSharedPreferences(view.context).edit {
            putBoolean("Tenta.Key.Onboard.ThankYou.Shown", true)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = super.createView(inflater, container)
        // The Compose content is attached to this view from the layout rather than returned
        // directly from createView.
        val cv = v.findViewById<ComposeView>(CoreResources.id.compose_view_thankyou)
        cv.setContent {
            ASBTheme { ThankYouScreen(
                {
                    popBackStack()
                    retrieveAnalyticsManager().recordInteraction(screen, "accepted", "btn-start-secure-browsing")
                },
                {
                    // Prefer the branded feedback screen; otherwise fall back to e-mail or the help center
                    val direction = try { BrandedNavigator.getFeedbackDirection(ClientVM.getClient().isPro) } catch (_: Exception) { null }
                    // direction is null both when the navigator returns none and when the lookup
                    // throws, so either case takes the fallback path.
                    if (direction == null) {
                        val addr = LinkManager.current().supportEmailAddress
                        // With no support address set, the help-center URL is proposed instead of
                        // starting an e-mail intent.
                        if (addr.isEmpty()) {
                            val link = BrandedInitializer.getHelpCenterUrl(requireContext())
                            mainContentViewModel.proposeContent(0L, link)
                        } else {
                            startActivity(
                                TentaUtils.getEmailIntent(addr,
                                    getString(AppResources.string.contact_us_subject),
                                    getString(AppResources.string.feedback))
                            )
                        }
                        // Both fallbacks pop back to nav_main and keep it on the stack, matching
                        // the pop-up target used for the branded direction.
                        popBackStack(CoreResources.id.nav_main, false)
                    } else {
                        navigate(direction, NavOptions.Builder().setPopUpTo(CoreResources.id.nav_main, false).build())
                    }
                }
            ) }
        }
        return v
    }

    private fun setupLinks(link: String) {
        // A non-blank link containing "eula" is logged as "eula", and any other non-blank link as
        // "privacy_policy". A blank link logs nothing but is still proposed.
        if (StringUtils.isNotBlank(link)) {
            retrieveAnalyticsManager().recordInteraction(
                screen,
                if (link.contains("eula")) "eula" else "privacy_policy"
            )
        }
        mainContentViewModel.proposeContent(0L, link)
        popBackStack(CoreResources.id.nav_main, false)
    }
}
