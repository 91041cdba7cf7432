package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import kotlin.jvm.internal.Lambda

/**
 * Represents an action (lambda) to add the digit 2 to the PIN.
 *
 * This [Lambda] carries out the digit 2 addition to the PIN being inserted by the user. It invokes
 * a function provided by the passed [viewModel] that adds this digit to the PIN.
 *
 * @param viewModel The [PinViewModel] to be used for updating the inserted digits of the PIN.
 */
internal class AddDigitTwoAction(
    private val viewModel: PinViewModel
    ) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Invokes the associated [viewModel] function that adds the digit to the PIN being built.
     */
    override fun invoke() {
        // The digit is always 2. This action does no length or range check; that is left entirely
        // to addToPin.
        viewModel.addToPin(2)
    }
}
