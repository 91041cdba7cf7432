/*
 * A toggle handler for the web shield switch: on each tap it reads the current value of
 * webShieldState and asks the view model to set the opposite.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.State
import com.torbelix.android.fragments.main.settings.SettingsViewModel

internal class WebShieldClick(
    private val webShieldState: State<Boolean>,
    private val viewModel: SettingsViewModel
): () -> Unit {
    override fun invoke() {
        webShieldState.value.not().let { newValue ->
            viewModel.setWebShieldOn(newValue)
        }
    }
}
