/*
 * Shares one lambda that shows ClickableWidget with the web shield icon and the settings title
 * resource.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable
import com.torbelix.android.ui.R

/** Web shield settings widget with a click handler that does nothing. */
@Suppress("ClassName")
internal class ComposableSingletonsClickableWidgetKt1 {

    companion object {

        /**
         * contentDescription is a literal rather than a string resource, so the same "Settings
         * Icon" text is passed in every locale.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                ClickableWidget(
                    iconRes = R.drawable.ic_scan_webshield,
                    contentDescription = "Settings Icon",
                    titleRes = R.string.settings_ws,
                    onClick = {},
                )
            }

    }
}
