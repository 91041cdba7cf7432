/*
 * Declares a free feature that always reports itself as available.
 */
package com.torbelix.android.feature

object DntManager : BrowserFeature {

    override val available = true

    override val paidFeature = false
}
