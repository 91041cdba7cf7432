/*
 * Builds a WebHolder from the given context and runs the block on it before returning it.
 */
package com.torbelix.android.composables.browser

import android.content.Context
import com.torbelix.android.components.WebHolder

private class WebHolderFactory(
    val block: (WebHolder) -> Unit
) : (Context) -> WebHolder {
    override fun invoke(ctx: Context): WebHolder =
        WebHolder(ctx).apply(block)
}
