package com.torbelix.android.composables.myaccount.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.authType

/**
 * The header item of the Sign-In screen: hero image and heading.
 */
private val LazyListScope.headerItem: @Composable LazyItemScope.() -> Unit
    get() = {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.auth_header_height)),
            painter = painterResource(R.drawable.login_hero),
            contentDescription = null,
            alignment = Alignment.BottomCenter,
        )
        Text(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.auth_header_text_padding),
                bottom = dimensionResource(R.dimen.form_item_padding),
            ),
            text = stringResource(R.string.auth_sign_in_header_text),
            style = authType.h1,
            color = ASBTheme.colors.header,
        )
    }


// ── Topbar composables ────────────────────────────────────────────────────────

/**
 * The navigation icon for the Sign-In screen's topbar: a back button that pops back to the
 * root route.
 */
internal val signInNavigationIcon: @Composable () -> Unit
    get() = @Composable { IconButtonWithBackground(onClick = { routeManager.popBackToRoot() }, icon = FontAwesome.ChevronLeftSolid) }

/**
 * The actions composable for the Sign-In screen's topbar: a "sign up" link opening the
 * Welcome screen's sign-up pane.
 */
internal val signInActions: @Composable RowScope.() -> Unit
    get() = @Composable {
        // The link opens the Welcome route with its pane argument set to
        // WelcomeScreen.PANE_SIGN_UP, so a user who has no account lands directly on sign-up. The
        // topbar's navigation icon, by contrast, calls popBackToRoot and carries no pane. Keep the
        // pane argument if this target changes, or the link will no longer lead to sign-up.
        TextLinkButton(
            onClick = { routeManager.open(Routes.MyAccount.Welcome(pane = WelcomeScreen.PANE_SIGN_UP)) },
            text = stringResource(R.string.auth_sign_in_not_yet_user),
        )
    }
