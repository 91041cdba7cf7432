/*
 * Draws the account button as a box holding one centered profile icon, and replaces the
 * accessibility semantics of the whole subtree with at most one content description. The caller's
 * modifier styles only the outer box. ProfileIcon gets the account flow and state, the mediator,
 * the sizes and painters, and a test tag derived from tag.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import com.avast.android.core.account.AccountState
import com.torbelix.android.fragments.main.AccountBadgeMediator
import com.torbelix.android.ui.R as AppResources
import kotlinx.coroutines.flow.SharedFlow

/**
 * Account button showing the profile icon, optionally with a sync badge.
 * The whole node exposes only the given content description to accessibility.
 */
@Composable
fun AccountButton(
    modifier: Modifier = Modifier,
    accountSharedFlow: SharedFlow<AccountState?>,
    accountState: AccountState?,
    mediator: AccountBadgeMediator? = AccountBadgeMediator(),
    innerBoxSize: Dp = dimensionResource(AppResources.dimen.homepage_inner_box),
    painter: Painter = painterResource(AppResources.drawable.ic_profile_small),
    buttonSize: Dp = dimensionResource(AppResources.dimen.homepage_header_button_size),
    contentDescriptionRes: Int? = AppResources.string.acc_my_account,
    showSyncIcon: Boolean = false,
    tag: String? = "account_button",
) {
    // Read here because the semantics lambda below is not composable and cannot read LocalContext
    // itself.
    val ctx = LocalContext.current

    // Child semantics are dropped, so a null contentDescriptionRes leaves the button with no
    // description at all.
    Box(
        modifier = modifier.clearAndSetSemantics {
            // Only set contentDescription if we actually have a resource id.
            if (contentDescriptionRes != null) contentDescription = ctx.getString(contentDescriptionRes)
        }
    ) {
        // Shadows the parameter. Padding comes before size, so a 24dp innerBoxSize with an 8dp
        // margin takes 40dp of width.
        val modifier = Modifier
            .padding(horizontal = dimensionResource(AppResources.dimen.addressbar_hmargin))
            .size(innerBoxSize)
            .align(Alignment.Center)

        // The tag "account_button" becomes "account_button_icon". A null tag yields "null_icon".
        // The sync painter is loaded only when showSyncIcon is true.
        ProfileIcon(
            modifier = modifier,
            accountSharedFlow,
            accountState,
            mediator,
            buttonSize,
            painter,
            if (showSyncIcon) painterResource(AppResources.drawable.ic_sync) else null,
            "${tag}_icon"
        )
    }
}
