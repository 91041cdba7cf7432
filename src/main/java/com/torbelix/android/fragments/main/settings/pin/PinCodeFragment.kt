/*
 * Hosts the Compose PIN screen in a view inflated by the base class. The navigation argument's
 * action is passed to pinManager before the Compose content is set. Back presses close the whole
 * task when the target forbids backing out or the PIN is blocked. Finishing records analytics for
 * a set or changed PIN, or returns a result after a reset, then navigates up.
 */
package com.torbelix.android.fragments.main.settings.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.torbelix.android.analytics.IT
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.pin.PinCode
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.pincode.util.PinTarget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalAnimationApi
class PinCodeFragment : Hilt_PinCodeFragment() {
    private val viewModel: PinViewModel by viewModels()
    override fun getScreen(): TrackedScreen = TrackedScreen.PINScreen
    override fun getCurrentDestinationId(): Int = AppResources.id.nav_pincode_page
    override fun getLayoutResource(): Int = AppResources.layout.fr_pin_page
    override fun mustValidate(): Boolean = false
    private val navArgs by navArgs<PinCodeFragmentArgs>()

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = super.createView(inflater, container).apply {
        // The target from the navigation arguments is applied before setContent, so it is in place
        // when PinCode first composes.
        pinManager.setTarget(navArgs.action)

        findViewById<ComposeView>(AppResources.id.compose_view_pin).setContent {
            ASBTheme {
                PinCode(
                    screen = screen,
                    onBackPress = ::onBackPressed,
                    onDone = ::onDone
                )
            }
        }
    }

    override fun onBackPressed() {
        // Either condition alone triggers the exit. For example, a BLOCKED state closes the app
        // even when mayBackOut is true.
        if (!viewModel.target.mayBackOut || viewModel.state.value == PinState.BLOCKED) {
            Toast.makeText(requireContext(), AppResources.string.tenta_closing, Toast.LENGTH_SHORT)
                .show()
            // finishAffinity ends this activity and those below it in the task, so the user cannot
            // back past the PIN screen.
            requireActivity().finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first display this call and the one in onResume both run, so the prompt is requested
        // twice.
        viewModel.showBiometricPromptClicked()
    }

    override fun onResume() {
        super.onResume()
        // Runs again each time the screen returns to the foreground.
        viewModel.showBiometricPromptClicked()
    }

    /* -- CALLBACK -- */

    private fun onDone() {
        Logger.PINCODE.i { "Done with ${viewModel.target}" }
        when (viewModel.target) {
            PinTarget.SET,
            PinTarget.CHANGE -> {
                analyticsManager.record(IT.SDSETTINGS_PINCODE_SET)
            }
            PinTarget.RESET -> { // Signal the PIN code has been reset
                val bundle = Bundle()
                bundle.putBoolean("result", true)
                // The previous destination receives request code 0 with "result" set to true.
                setNavigationResult(0, bundle)
            }
            else -> {
                /* nothing to do in other cases */
            }
        }
        // Runs for every target, including those the else branch ignores.
        navigateUp()
    }
}
