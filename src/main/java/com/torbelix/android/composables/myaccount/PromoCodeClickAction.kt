/*
 * Zero-argument callback that forwards each call to the wrapped onClick.
 */
package com.torbelix.android.composables.myaccount

private class PromoCodeClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
