/*
 * A shared callback that does nothing when invoked, for slots that need a no-argument action.
 */
package com.torbelix.android.composables.browser

private object BrowserScreenNoOp : () -> Unit {
    override fun invoke() {
    }
}
