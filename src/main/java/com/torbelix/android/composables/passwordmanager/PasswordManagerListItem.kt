/*
 * Renders one saved password entry as a clickable row with its URL above its username, plus a
 * preview of that row. PasswordManagerListItem wraps a Column in a green ripple theme and hands
 * the whole item back through onClick. It derives the test tags for the row and both texts from
 * one base tag. Both url and usernameValue must be non-null, since each is force-unwrapped.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.passwordManagerType
import com.torbelix.xwalk.refactor.XWalkPasswordForm

/**
 * The default tag embeds the url, so an item with url "mail.example" gets the row tag
 * "password_item_mail.example" and text tags ending in "_url" and "_username". Two items with the
 * same url share tags.
 */
@Composable
fun PasswordManagerListItem(item: XWalkPasswordForm,
                            onClick: (item: XWalkPasswordForm) -> Unit,
                            tag: String = "password_item_${item.url}") {
    // Providing the ripple theme here gives the clickable Column's press feedback GreenRippleTheme
    // instead of the ripple it would otherwise inherit.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // Padding is applied after clickable, so the vertical padding lies inside the touch area.
        Column(modifier = Modifier
            .clickable { onClick.invoke(item) }
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.pass_manager_item_vpadding))
            .testTag(tag),
            verticalArrangement = Arrangement.Top) {
            val titleBottomPadding =
                dimensionResource(R.dimen.pass_manager_item_title_bottom_padding)
            val horizontalPadding = dimensionResource(R.dimen.pass_manager_hpadding)
            // Only the url gets bottom padding, which spaces it from the username below.
            Text(text = item.url!!,
                modifier = Modifier
                    .padding(start = horizontalPadding,
                        end = horizontalPadding, bottom = titleBottomPadding)
                    .testTag("${tag}_url"),
                color = ASBTheme.colors.onBackground,
                style = passwordManagerType.body1)
            // The username uses the disabled color, which sets it apart from the url above.
            Text(text = item.usernameValue!!,
                modifier = Modifier
                    .padding(start = horizontalPadding,
                        end = horizontalPadding)
                    .testTag("${tag}_username"),
                color = ASBTheme.colors.onBackgroundDisabled,
                style = passwordManagerType.body2)
        }
    }
}

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Preview
@Composable
fun PasswordManagerListItemScreenPreview() {
    ASBTheme {
        Surface {
            // The preview wraps the row in ASBTheme and Surface and uses a no-op click.
            PasswordManagerListItem(item = XWalkPasswordForm(url = "mail.example", usernameValue = "user@mail.example"), onClick = {  })
        }
    }
}
