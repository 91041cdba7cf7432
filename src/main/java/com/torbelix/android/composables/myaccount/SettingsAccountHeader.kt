package com.torbelix.android.composables.myaccount

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import com.avast.android.core.account.AccountState

/**
 * Composable function that displays the header section of the account settings screen. It includes
 * the account widget and a sign-out button (if the user is signed in).
 *
 * @param accountState The state of the user's account.
 * @param accountLoading Whether the account information is currently loading.
 * @param title The title displayed in the account widget.
 * @param accountWidgetEmail The optional text displayed in the account widget below the title.
 * @param onClickHeader Callback for when the account widget is clicked.
 * @param onSignOut Callback for when the sign-out button is clicked.
 * @param testTag The test tag for UI testing.
 * @param navigateToManageSubs Callback for managing subscriptions, not used by this composable.
 */
@ExperimentalMaterialApi
@Composable
internal fun SettingsAccountHeader(
        accountState: AccountState?,
        accountLoading: Boolean = false,
        title: String,
        accountWidgetEmail: String?,
        onClickHeader: () -> Unit,
        onSignOut: () -> Unit,
        testTag: String = "account_header",
        navigateToManageSubs: () -> Unit,
) {
    // This only delegates. navigateToManageSubs is not forwarded, and headerView keeps its empty
    // default. testTag is passed through explicitly, so callers that omit it still get
    // "account_header" from this function's own default.
    SettingsAccountHeaderDefault(
            accountState = accountState,
            accountLoading = accountLoading,
            title = title,
            accountWidgetEmail = accountWidgetEmail,
            onClickHeader = onClickHeader,
            onSignOut = onSignOut,
            testTag = testTag
    )
}
