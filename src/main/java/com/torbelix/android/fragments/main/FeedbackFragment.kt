/*
 * Shows the help and feedback screen as Compose content inside the fragment's inflated layout. The
 * overrides give the base class its layout, tracked screen and destination id. createView builds
 * on the view that super returns and routes the screen's back action to the fragment's
 * popBackStack.
 */
package com.torbelix.android.fragments.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.feedback.FeedbackScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.ui.theme.ASBTheme

import dagger.hilt.android.AndroidEntryPoint

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {
    override fun getScreen() = TrackedScreen.HelpAndFeedback
    override fun getLayoutResource() = CoreResources.layout.fr_feedback
    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_feedback

    /**
     * The compose view is looked up in the view returned by super.createView, so the layout from
     * getLayoutResource must contain compose_view_feedback.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
            super.createView(inflater, container).apply {
                findViewById<ComposeView>(CoreResources.id.compose_view_feedback).setContent {
                    ASBTheme {
                        FeedbackScreen(popBackStack = { popBackStack() })
                    }
                }
            }
}
