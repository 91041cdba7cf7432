/*
 * Shows a Compose activation-code screen inside the fragment's layout, tracks the typed code and
 * submits it to the billing license for activation. createView inflates the base layout and sets
 * Compose content that holds the text state, copies the trimmed text into bundleActivationCode,
 * and wires the screen's callbacks. A submit click, or a code passed in the navigation arguments,
 * runs activateCode on the IO dispatcher. A returned feature is saved as JSON in preferences, and
 * a runnable is then posted to the main thread. When the network drops, the last trimmed code is
 * sent back as a fragment result.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.avast.android.secure.browser.billing.BillingManager
import com.avast.android.secure.browser.billing.license.ProFeature
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.myaccount.ActivationCodeScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.fragments.main.PrefPropsViewModel
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
@ExperimentalComposeUiApi
class ActivationCodeFragment : Hilt_ActivationCodeFragment() {

	/**
	 * Stays null until injection; if it is null, the safe-call chain in activateCode yields null
	 * and the code counts as not activated.
	 */
	@Inject @JvmField
	var billingManager: BillingManager? = null

	/**
	 * Set on every composition and text change; onNetworkDisconnected reads it, so it must have
	 * been written by the composition first, or lateinit access throws.
	 */
	lateinit var bundleActivationCode: String

	override fun getScreen(): TrackedScreen {
		return TrackedScreen.MyAccountActivationCode
	}

	override fun getLayoutResource(): Int {
		return CoreResources.layout.fr_activation_code
	}

	override fun getThemeResource(): Int {
		return AppResources.style.TentaTheme_DarkActionBar
	}
	override fun getCurrentDestinationId(): Int {
		return CoreResources.id.nav_activationcode
	}
	/**
	 * Lazy, so getMainContentViewModel is only called on first use, in the EULA click handler.
	 */
	@get:JvmName("mainContentViewModel") private val mainContentViewModel: MainContentViewModel by lazy { getMainContentViewModel() }
	private val prefPropsViewModel: PrefPropsViewModel by viewModels()

	/**
	 * Null or too short codes return without a billing call; for example "ab" is ignored, while
	 * "abc" goes through.
	 */
	private suspend fun activateCode(code: String?) {
		if (code == null || code.length < 3) {
			return
		}
		val feature: ProFeature? = billingManager?.license?.activateWalletKey(code);
		{ "storing feature $feature" }
		if (feature != null) {
			// The feature is stored before the runnable is posted, because this runs on the IO
			// dispatcher and the post moves the follow-up step to the main looper.
			prefPropsViewModel.set(PrefLiterals.BILLING_PRO_FEATURE, feature.toJson())
			Handler(Looper.getMainLooper()).post(PitchRunnable(this, 6))
		}
		else {
			{ "error activating code $code" }
		}
	}

	override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
		val root = super.createView(inflater, group)
		root.findViewById<ComposeView>(CoreResources.id.compose_view_activation_code).run {
			setContent {
				ASBTheme {
					val args = ActivationCodeFragmentArgs.fromBundle(requireArguments())
					// TextFieldValue.Saver keeps both the text and the selection across
					// configuration changes.
					var activationCode by rememberSaveable(stateSaver = TextFieldValue.Saver) {
						mutableStateOf(
							TextFieldValue("")
						)
					}
					// Runs on each recomposition, so the field always matches the current trimmed
					// text.
					bundleActivationCode = activationCode.text.trim()
					val argumentCode = args.activationCode
					ActivationCodeScreen(
						activationCode = activationCode,
						onActivationCodeChange = {
							activationCode = it
							bundleActivationCode = activationCode.text.trim()
						},
						onClickEula = { link ->
							if (StringUtils.isNotBlank(link)) {
								// Only records the click when the link is not blank: a link
								// containing "eula" is logged as eula, and any other link as
								// privacy_policy. Either way, the content is proposed and the back
								// stack is popped.
								analyticsManager.recordInteraction(
									getScreen(), if (link.contains("eula")) "eula" else "privacy_policy")
							}
							mainContentViewModel.proposeContent(0L, link)
							popBackStack(CoreResources.id.nav_main, false)
						},
						onSubmitClick = {
							analyticsManager.recordInteraction(getScreen(), "submit_activation_code")
							lifecycleScope.launch(Dispatchers.IO) {
								// Reads the state at click time, so the latest typed text is
								// submitted.
								activateCode(activationCode.text.trim())
							}
						},
						onNetworkDisconnected = {
							onNetworkDisconnected()
						}
					)
					// The Unit key stops the effect from restarting when the state changes, so
					// setting the field below does not submit the code again.
					LaunchedEffect(key1 = Unit) {
						// a code passed in the arguments is filled in and submitted right away
						if (argumentCode != null) {
							activationCode = TextFieldValue(argumentCode)
							// Launched in the effect's scope, so leaving the composition cancels a
							// pending activation.
							launch(Dispatchers.IO) {
								activateCode(activationCode.text.trim())
							}
						}
					}
				}
			}
		}
		return root
	}

	/**
	 * Returns the current trimmed code to the caller under this request key.
	 */
	fun onNetworkDisconnected() {
		setFragmentResult(
			"requestActivationCodeKey",
			bundleOf("activationCode" to bundleActivationCode)
		)
	}
}
