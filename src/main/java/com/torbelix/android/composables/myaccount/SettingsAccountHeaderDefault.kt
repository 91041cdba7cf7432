package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.avast.android.core.account.AccountState
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Composable function that displays the header section of the account settings screen. It includes
 * the account widget and a sign-out button (if the user is signed in), followed by a divider.
 *
 * @param accountState The state of the user's account.
 * @param accountLoading Whether the account information is currently loading.
 * @param title The title displayed in the account widget.
 * @param accountWidgetEmail The optional text displayed in the account widget below the title.
 * @param onClickHeader Callback for when the account widget is clicked.
 * @param onSignOut Callback for when the sign-out button is clicked.
 * @param testTag The test tag for UI testing.
 * @param headerView An optional callback, not used by this composable.
 */
@ExperimentalMaterialApi
@Composable
internal fun SettingsAccountHeaderDefault(
        accountState: AccountState?,
        accountLoading: Boolean = false,
        title: String,
        accountWidgetEmail: String?,
        onClickHeader: () -> Unit,
        onSignOut: () -> Unit,
        testTag: String = "account_header",
        headerView: () -> Unit = {}
) {
    // The test tag covers only the account widget and the optional sign-out row. The divider below
    // sits outside this column, so tests that look under the tag will not find it.
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier.testTag(testTag)) {

        // Account widget
        SettingsAccountWidget(
                onClickHeader,
                title,
                accountWidgetEmail,
                accountLoading,
                "account_account"
        )

        // Sign-out button (only when the user is signed-in)
        if (accountState == AccountState.SIGNED_IN) {
            // Shown only for SIGNED_IN. A null state or any other state hides it, and
            // accountLoading has no effect on whether it appears.
            ActionWidget(
                    title = stringResource(id = R.string.signout_dialog_signout),
                    testTag = "account_account_sign_out",
                    onClick = onSignOut
            )
        }
    }

    // Emitted after the column directly into the caller's layout, so the caller's container
    // positions it.
    Divider(color = ASBTheme.colors.onBackgroundLight)
}
