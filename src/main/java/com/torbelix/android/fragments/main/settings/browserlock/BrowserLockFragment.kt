/*
 * Hosts the browser lock settings screen as a Compose UI inside a view-based fragment. createView
 * takes the view built by the superclass, finds its ComposeView and renders BrowserLockScreen
 * under ASBTheme. The screen gets four callbacks. Three of them open the PIN destination in one of
 * three modes, and the fourth opens lock options.
 */
package com.torbelix.android.fragments.main.settings.browserlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.globalsettings.browserlock.BrowserLockScreen
import com.torbelix.android.core.R
import com.torbelix.android.ui.theme.ASBTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalMaterialApi
class BrowserLockFragment : Hilt_BrowserLockFragment() {

    override fun getLayoutResource(): Int = R.layout.fr_browserlock
    override fun getScreen(): TrackedScreen = TrackedScreen.BrowserLock

    override fun getCurrentDestinationId(): Int = R.id.nav_browserlock

    /**
     * The three PIN routes all use actionGlobalToPin and differ only in the mode string, CHANGE,
     * CHECK or SET, with null as the second argument in each.
     */
    private fun navigateToChangePasscode() {
        navigate(
            BrowserLockFragmentDirections.actionGlobalToPin(
                "CHANGE", null
            )
        )
    }

    private fun navigateToCheckPasscode() {
        navigate(
            BrowserLockFragmentDirections.actionGlobalToPin(
                "CHECK", null
            )
        )
    }

    private fun navigateToLockOptions() {
        navigate(
            BrowserLockFragmentDirections.actionBrowserlockToLockoptions()
        )
    }

    private fun navigateToSetPasscode() {
        navigate(
            BrowserLockFragmentDirections.actionGlobalToPin(
                "SET", null
            )
        )
    }

    /**
     * The Compose content is attached to the superclass view, so the returned view is the same one
     * the superclass built.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createView(inflater, container)

        // The superclass view must contain a ComposeView with this id, or setContent below is
        // called on a missing view and fails.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view_browserlock)
        composeView.setContent {
            ASBTheme {
                // Bound function references let each screen action trigger navigation through this
                // fragment's navigate.
                BrowserLockScreen(
                    navigateToLockOptions = ::navigateToLockOptions,
                    navigateToCheckPasscode = ::navigateToCheckPasscode,
                    navigateToChangePasscode = ::navigateToChangePasscode,
                    navigateToSetPasscode = ::navigateToSetPasscode
                )
            }
        }

        return view
    }
}
