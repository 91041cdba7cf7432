/*
 * Builds the sheet's positive action label as a Text whose string resource is upper-cased in code,
 * with colour and style taken from the app theme.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.bottomSheetType

/** Upper-cased positive action label of the account-updated bottom sheet. */
@Suppress("ClassName")
internal class ComposableSingletonsAccountUpdatedBottomSheetContentKt1 {

    companion object {

        /**
         * JvmField makes INSTANCE a static field created once with the class, so every read
         * returns the same lambda; uppercase() follows Kotlin's locale-independent rules, so a
         * resource value "ok" renders as "OK".
         */
        @JvmField
        val INSTANCE: @Composable RowScope.() -> Unit =
            {
                Text(
                    text = stringResource(R.string.dlg_accountupdated_signin_action_positive)
                        .uppercase(),
                    color = ASBTheme.colors.onBackground,
                    style = bottomSheetType.body2,
                )
            }

    }
}
