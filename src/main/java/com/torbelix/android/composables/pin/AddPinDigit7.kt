/*
 * Holds a PinViewModel and, when called as a plain function, passes 7 to addToPin.
 */
package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel

internal class AddPinDigit7(private val viewModel: PinViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.addToPin(7)
    }
}
