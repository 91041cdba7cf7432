package com.torbelix.android.composables.globalsettings

import android.content.Context
import com.torbelix.android.utils.BrandedInitializer

// Resolves the help center URL and passes it to `onResult`.
internal class HelpCenterClick(
    private val context: Context,
    private val onResult: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The URL is looked up on every click, not when the row is built.
        val helpUrl = BrandedInitializer.getHelpCenterUrl(context)
        onResult(helpUrl)
    }
}
