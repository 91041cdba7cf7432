/*
 * Shows a page that offers to make the app the default browser, and decides whether that page
 * should be requested at all. The fragment supplies the page content as CmPageData. Tapping the
 * call to action pops this page and starts the default-browser flow through ActivityUtils.
 * Ignoring it sets result 1 and pops. The nested Interception asks for the page only while the
 * anti-track manager is available and the shown flag reads false, and setHandled stores that flag
 * as true.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavDirections
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.antitrack.retrieveAntiTrackManager
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.data.CmPageData
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.ui.R
import com.torbelix.android.utils.ActivityUtils
import kotlinx.coroutines.launch

class CmDefaultAppFragment : CmPageFragment() {
    override fun getScreen(): TrackedScreen = TrackedScreen.CmDefaultApp
    override fun getLayoutResource(): Int = R.layout.fr_cm_page
    override fun getCurrentDestinationId(): Int = R.id.nav_cm_default_app
    override val pageData: CmPageData
        get() {
            // The same string resource is used twice, in the fourth and sixth positions of
            // CmPageData.
            val message = R.string.bm_set_as_default
            return CmPageData(
                R.drawable.at_rings_image,
                R.string.splash_title,
                R.string.set_as_default,
                message,
                R.string.maybe_later,
                message,
                true,
                false
            )
        }
    /**
     * Registered as a field initializer, which satisfies the rule that registerForActivityResult
     * be called before the fragment is created. The callback refers to launcher itself, so each
     * returned result can start the flow again while shouldTriggerDefaultAppIntent still returns
     * true.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (ActivityUtils.shouldTriggerDefaultAppIntent(appContext)) ActivityUtils.toggleDefaultBrowser(appContext, launcher, navSharedState)
        }

    override fun onIgnored() {
        setResult(1)
        popBackStack()
    }

    override fun onCtaClicked() {
        // The page is popped first, and only then does the default-browser flow start.
        popBackStack()
        ActivityUtils.toggleDefaultBrowser(appContext, launcher, navSharedState)
    }

    class Interception : CmInterceptionHelper() {
        override fun shouldIntercept(context: Context?): Boolean {
            // A null context, or an anti-track manager that is not available, never intercepts.
            if (context == null || !retrieveAntiTrackManager(context).available) return false
            // Intercepts only while the stored flag reads false, so once setHandled has written
            // true, the page is no longer requested.
            return globalPropsRepository.getBool(
                PrefLiterals.CM_PAGE_DEAULTBROWSER_SHOWN,
                PrefLiterals.CM_PAGE_DEAULTBROWSER_SHOWN_DEFAULT
            ) == false
        }

        override val direction: NavDirections
            get() = MainNavigationDirections.actionGlobalToCmDefaultApp()

        override fun setHandled() {
            // The write runs in a coroutine on scope, so the flag may not be stored yet when
            // setHandled returns.
            scope.launch {
                globalPropsRepository.set(PrefLiterals.CM_PAGE_DEAULTBROWSER_SHOWN, true)
            }
        }
    }
}
