/*
 * Declares a feature that is reported as unavailable but marked as paid.
 */
package com.torbelix.android.feature

object CustomModeManager : BrowserFeature {
    override val available: Boolean get() = false
    override val paidFeature: Boolean get() = true
}
