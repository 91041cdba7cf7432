/*
 * A toggle handler that reads the current checked value and passes its negation to onChange,
 * without writing the state itself.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.State

internal class AdBlockSwitchClick(
    private val checkedState: State<Boolean>,
    private val onChange: (newValue: Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        checkedState.value.not().let { newValue ->
            onChange(newValue)
        }
    }
}
