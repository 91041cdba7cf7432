/*
 * Holds a PinViewModel and, when called as a plain function, passes 5 to addToPin.
 */
package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel

internal class AddPinDigit5(private val viewModel: PinViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.addToPin(5)
    }
}
