/*
 * Hosts the onboarding flow in a Compose view and picks which screen set to show from the
 * onboarding version read when the fragment is built. When that version is neither 3, 4 nor 5, it
 * falls back to the remotely configured version instead. Skipping, opening a link and starting to
 * browse all mark onboarding completed through OnboardinManager before leaving. Continuing in
 * version 3 opens a security scan for the chosen zone. The reported analytics screen follows the
 * same version choice as the composed content.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.fragments.main.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.preference.PreferenceManager
import com.google.accompanist.pager.ExperimentalPagerApi
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.onboarding.v3.OnboardingV3Screens
import com.torbelix.android.composables.onboarding.v4.OnboardingV4Carousel
import com.torbelix.android.core.R
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.foreground.SecurityScanViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.logic.OnboardinManager
import com.torbelix.android.logic.firebase.RC
import com.torbelix.android.securityscanner.model.SecurityScan
import com.torbelix.android.ui.R as UiR
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.BrandedNavigator
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.TentaUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/** The view host for Onboarding. */
@AndroidEntryPoint
@ExperimentalAnimationApi
@ExperimentalPagerApi
class OnboardingFragment : Hilt_OnboardingFragment() {

    /**
     * Read once per fragment instance, so every branch below compares against the same value even
     * if the manager's version changes later.
     */
    private val onboardingVersion = OnboardinManager.currentVersion
    override fun getScreen(): TrackedScreen = trackedScreen
    private val zoneViewModel by viewModels<ZoneViewModel>()
    private val onboardingVM by viewModels<OnboardingViewModel>()
    /**
     * Lazy, so getMainContentViewModel runs only on first use, which in this class is setupLinks.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel by lazy { getMainContentViewModel() }
    /**
     * Activity-scoped, so scan state is shared with other fragments of the same activity.
     */
    internal val securityScanVM by activityViewModels<SecurityScanViewModel>()

    /**
     * Mirrors the choice in createView. For example, a local version of 2 with a remote value of 3
     * reports OnboardingV3, and with a remote value of 6 reports OnboardingV4.
     */
    private val trackedScreen: TrackedScreen
        get() = when (onboardingVersion) {
            ONBOARDING_V3 -> TrackedScreen.OnboardingV3
            ONBOARDING_V4 -> TrackedScreen.OnboardingV4
            ONBOARDING_V5 -> TrackedScreen.OnboardingV5
            else -> if (RC.ONBOARDING_VERSION.long == ONBOARDING_V3) {
                TrackedScreen.OnboardingV3
            } else TrackedScreen.OnboardingV4
        }

    override fun getLayoutResource() = R.layout.fr_onboarding
    override fun getCurrentDestinationId() = R.id.nav_onboarding
    val background: Int
        get() = UiR.color.background

    /**
     * On back button pressed.
     */
    override fun onBackPressed() {
        // Set before setCompleted, which is passed this flag, so a back press records onboarding
        // as skipped.
        onboardingVM.isSkipping = true
        analyticsManager.recordInteraction(screen, "closed", "btn-skip")
        OnboardinManager.setCompleted(requireContext(), onboardingVM.isSkipping)
        // Version 3 raises the scan toast flag before leaving. Version 5 opens the upsell screen,
        // tagged with this screen's id, when an upgrade is available. Every other version just
        // pops.
        if (onboardingVersion == ONBOARDING_V3) {
            onboardingVM.setShowScanToast()
            popBackStack()
        } else if (onboardingVersion == ONBOARDING_V5) {
            if (UpgradeManager.available) {
                navigate(OnboardingFragmentDirections.actionGlobalToUpsell(screen.id))
            } else popBackStack()
        } else popBackStack()
    }

    /** Set-up a composable screen. */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return super.createView(inflater, container).apply {
            findViewById<ComposeView>(R.id.compose_view_onboarding).setContent {
                ASBTheme {
                    // Override version with the remotely configured alternative when required
                    when {
                        // Conditions are checked in order. The local version wins, and the remote
                        // value is consulted only when the local one is not 3, 4 or 5. A null zone
                        // from the V3 screens becomes -1L.
                        onboardingVersion == ONBOARDING_V3 -> OnboardingV3Screens(
                                onSkipOnboarding = ::onBackPressed, onStartBrowsingPressed = { onContinueBtnPressed(it ?: -1L) },
                                onClickUrl = ::setupLinks)

                        // Versions 4 and 5 share the carousel and differ only in what
                        // onBackPressed does.
                        onboardingVersion == ONBOARDING_V4 ||
                            onboardingVersion == ONBOARDING_V5 -> OnboardingV4Carousel(
                                onSkipOnboarding = ::onBackPressed, onStartBrowsingPressed = ::navigateToNtp,
                                onFeedback = ::onFeedback)

                        RC.ONBOARDING_VERSION.long == ONBOARDING_V3 -> OnboardingV3Screens(
                                onSkipOnboarding = ::onBackPressed, onStartBrowsingPressed = { onContinueBtnPressed(it ?: -1L) },
                                onClickUrl = ::setupLinks)

                        else -> OnboardingV4Carousel(
                                onSkipOnboarding = ::onBackPressed, onStartBrowsingPressed = ::navigateToNtp,
                                onFeedback = ::onFeedback)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the local version is 3, not when version 3 was chosen through the remote
        // fallback.
        if (onboardingVersion == ONBOARDING_V3) {
            val flow = securityScanVM.scanFlow
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection starts each time the view reaches STARTED and is cancelled when it
                // drops below, so a null scan restarts the scan on every resume that sees it.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.cancellable().collect { s: SecurityScan? ->
                        if (s == null) securityScanVM.restartScan(requireContext())
                    }
                }
            }
            // Restores the page kept in the view model, for example after the view is recreated.
            onboardingVM.applyPage(view, onboardingVM.currentPage)
        }
    }

    /**
     * Records acceptance and then reuses the back-press path, so starting to browse also marks
     * onboarding completed as skipped.
     */
    private fun navigateToNtp() {
        analyticsManager.recordInteraction(screen, "accepted", "btn-start-secure-browsing")
        onBackPressed()
    }

    private fun onContinueBtnPressed(zoneName: Long) {
        onboardingVM.isSkipping = false
        // Completed with skipping false, unlike the back-press and link paths.
        OnboardinManager.setCompleted(requireContext(), false)
        val zone = zoneViewModel.getZoneModel(zoneName)
        // A zone that is not found passes -1L. Popping up to this destination inclusively removes
        // onboarding from the back stack, so back from the scan does not return here.
        navController?.navigate(
            OnboardingFragmentDirections.actionGlobalToSecurityscan(zone?.id ?: -1L),
            NavOptions.Builder().setPopUpTo(currentDestinationId, true).build())
        analyticsManager.recordInteraction(TrackedScreen.OnboardingV3Completed,
            "accepted", "btn-continue")
    }

    private fun onFeedback(id: String) {
        // Only the "contact-us" id is handled; any other id does nothing.
        if (StringUtils.equals(id, "contact-us")) {
            // An exception from getFeedbackDirection is treated like a missing direction and falls
            // back to an email to the support address.
            val feedbackDir = try {
                BrandedNavigator.getFeedbackDirection(clientVM.client.isPro)
            } catch (e: Exception) { null }
            if (feedbackDir == null) {
                val intent = TentaUtils.getEmailIntent(LinkManager.current().supportEmailAddress,
                    getString(UiR.string.contact_us_subject), getString(UiR.string.feedback))
                startActivity(intent)
            } else navigate(feedbackDir)
        }
    }

    private fun setupLinks(url: String) {
        // A URL containing "eula" is recorded as "eula" and any other non-blank URL as
        // "privacy_policy". A blank URL records nothing but still leaves onboarding.
        if (StringUtils.isNotBlank(url)) analyticsManager.recordInteraction(
            screen, if (url.contains("eula")) "eula" else "privacy_policy")
        onboardingVM.isSkipping = true
        OnboardinManager.setCompleted(requireContext(), onboardingVM.isSkipping) // notify completed.
        // Marks the thank-you step as shown in the default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean(
            "Tenta.Key.Onboard.ThankYou.Shown", true).apply()
        // Hands the URL to the main content view model, then pops back to nav_main without
        // removing it, so the main screen is left on top.
        mainContentViewModel.proposeContent(0L, url)
        popBackStack(R.id.nav_main, false)
    }

    /**
     * Version numbers compared against OnboardinManager's value and the remote config value; only
     * 3, 4 and 5 are checked in this class.
     */
    companion object {
        @Deprecated("Onboarding version constant")
        const val ONBOARDING_V1 = 1L
        @Deprecated("Onboarding version constant")
        const val ONBOARDING_V2 = 2L
        @Deprecated("Onboarding version constant")
        const val ONBOARDING_V3 = 3L
        @Deprecated("Onboarding version constant")
        const val ONBOARDING_V4 = 4L
        @Deprecated("Onboarding version constant")
        const val ONBOARDING_V5 = 5L
        @Deprecated("Onboarding version constant")
        const val ONBOARDING_V6 = 6L
    }
}
