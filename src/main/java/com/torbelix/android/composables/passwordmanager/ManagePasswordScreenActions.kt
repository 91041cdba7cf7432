/*
 * Supplies the password screen's top-bar action: a plus icon button that sets the caller's
 * visibility state to true.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Suppress("FunctionName")
internal class ManagePasswordScreenActions(private val visibleState: MutableState<Boolean>) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Each tap sets the state to true, so repeated taps leave it true, and nothing in this
        // class sets it back to false.
        IconButton(onClick = { visibleState.value = true }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "Create New Password",
                tint = ASBTheme.colors.onBackgroundPrimary,
                modifier = Modifier.size(dimensionResource(id = R.dimen.action_button_size))
            )
        }
    }
}
