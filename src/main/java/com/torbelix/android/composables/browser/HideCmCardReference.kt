/*
 * Asks the notifiable view model to hide its Cm card. No state is kept here.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.components.notifiable.NotifiableViewModel

private class HideCmCardReference(
    val viewModel: NotifiableViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.hideCmCard()
    }
}
