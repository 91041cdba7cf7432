package com.torbelix.android.fragments.main.settings.myaccount

import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * Main-thread step after an activation code was handled; [what] 6 (a code was activated) leaves
 * for My Account, which shows the new plan.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class PitchRunnable(private val fragment: ActivationCodeFragment, private val what: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded && what == 6) {
            fragment.navigate(ActivationCodeFragmentDirections.actionGlobalToMyAccount())
        }
    }
}
