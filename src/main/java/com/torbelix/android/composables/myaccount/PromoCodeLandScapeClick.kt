/*
 * Function object that forwards each invocation to onClick unchanged.
 */
package com.torbelix.android.composables.myaccount

internal class PromoCodeLandScapeClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
