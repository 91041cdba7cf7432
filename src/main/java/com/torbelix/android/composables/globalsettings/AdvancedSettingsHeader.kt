/*
 * Holds a composable lambda, usable only inside a lazy list item, that draws the advanced settings
 * header via GlobalHeader with a test tag and title.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R

val advancedHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    GlobalHeader(
        modifier = Modifier.testTag("advanced_settings_header"),
        resString = R.string.security_settings_title
    )
}
