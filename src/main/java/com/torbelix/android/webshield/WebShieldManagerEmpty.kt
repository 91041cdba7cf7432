/*
 * A WebShieldManager that reports the feature as unavailable and unpaid, with no agent, while
 * still exposing the injected state.
 */
package com.torbelix.android.webshield

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

open class WebShieldManagerEmpty(
    @ApplicationContext context: Context,
    override val state: WebShieldState
) : WebShieldManager {
    override val agent = null
    override val paidFeature = false
    override val available = false
}
