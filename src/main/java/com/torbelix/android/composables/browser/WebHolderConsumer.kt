/*
 * Passes each WebHolder straight to the wrapped block and returns the block's result.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.components.WebHolder

private class WebHolderConsumer(
    val block: (WebHolder) -> Unit
) : (WebHolder) -> Unit {
    override fun invoke(holder: WebHolder) = block(holder)
}
