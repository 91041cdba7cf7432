/*
 * Renders the placeholder for an empty private tab. It stacks a circular card holding the
 * private-mode icon, an optional heading, four fixed bullet texts and an optional fifth bullet,
 * top-down in a padded column that fills the screen. EmptyPrivateTab owns the layout, and three
 * flags drive it: isHidden hides everything, while the other two fade the heading and the last
 * bullet in and out on their own. Every bullet line goes through NewPrivateTabBullet, so their
 * color and h6 style stay alike.
 */
package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.homeType

/**
 * Informs users a new Private Tab was created.
 */
@Composable
fun EmptyPrivateTab(
    isHidden: Boolean = false,
    hasTabBullet: Boolean = false,
    hasMoreBullets: Boolean = false
) {
    // Both the alpha modifier and visible follow isHidden, so once hidden the content turns fully
    // transparent at once, even while the exit fade runs. Entering combines a fade with a vertical
    // expand, but exiting only fades.
    AnimatedVisibility(
        modifier = Modifier.alpha(if (isHidden) 0f else 1f),
        visible = !isHidden,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut()
    ) {
        // fillMaxSize together with background makes the theme background cover the whole area
        // even when the content is short, and Arrangement.Top packs children from the top.
        Column(
            modifier = Modifier
                .background(ASBTheme.colors.background)
                .fillMaxSize()
                .padding(dimensionResource(AppResources.dimen.tab_empty_card_padding)),
            verticalArrangement = Arrangement.Top,

            ) {
            // CircleShape makes the card round around the icon, and align centers it horizontally
            // within the column.
            Card(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(AppResources.dimen.zone_card_padding_top)),
                shape = CircleShape,
                backgroundColor = ASBTheme.colors.onBackgroundLight
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    modifier = Modifier.size(dimensionResource(AppResources.dimen.icon_big)),
                    imageVector = ImageVector.vectorResource(id = AppResources.drawable.ic_private_mode),
                    contentDescription = null,
                    tint = ASBTheme.colors.accent
                )
            }

            // Only the heading depends on hasTabBullet. With the default false, nothing is shown
            // here.
            AnimatedVisibility(
                visible = hasTabBullet,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Text(
                    text = stringResource(AppResources.string.security_mode_new_secureprivate_tab),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(dimensionResource(AppResources.dimen.tab_empty_card_padding)),
                    color = ASBTheme.colors.onBackground,
                    style = homeType.h3
                )
            }

            // The next four bullets always show, and their paddings differ so the gaps between
            // them vary. With padding p, the gap is 2p between the first and second bullets
            // (bottom p plus top p), and p between the second and third and between the third and
            // fourth. The first bullet has no horizontal padding beyond the column's own.
            NewPrivateTabBullet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                    ),
                text = stringResource(AppResources.string.tabs_private_mode_description)
            )

            NewPrivateTabBullet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                        top = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                        end = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                    ),
                text = stringResource(AppResources.string.tabs_private_mode_bullet1)
            )

            NewPrivateTabBullet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(AppResources.dimen.tab_empty_card_padding)),
                text = stringResource(AppResources.string.tabs_private_mode_bullet2)
            )

            NewPrivateTabBullet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                        end = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                        bottom = dimensionResource(AppResources.dimen.tab_empty_card_padding)
                    ),
                text = stringResource(AppResources.string.tabs_private_mode_bullet3)
            )

            // The fifth bullet appears only when hasMoreBullets is true. It has no top padding, so
            // it sits right under the fourth bullet's bottom padding.
            AnimatedVisibility(
                visible = hasMoreBullets,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                NewPrivateTabBullet(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                            end = dimensionResource(AppResources.dimen.tab_empty_card_padding),
                        ),
                    text = stringResource(AppResources.string.tabs_private_mode_bullet4)
                )
            }

        }
    }
}

/**
 * Draws one bullet line in the onBackground color with the h6 style. The caller's modifier carries
 * all sizing and padding, and it defaults to an empty Modifier.
 */
@Composable
fun NewPrivateTabBullet(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier,
        text = text, color = ASBTheme.colors.onBackground,
        style = homeType.h6
    )
}
