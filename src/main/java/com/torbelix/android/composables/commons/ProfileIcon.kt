/*
 * Renders a circular profile button with an optional small badge in its bottom-end corner. The
 * account state comes from a shared flow, collected in a lifecycle-aware way and seeded with a
 * passed-in value, and it picks the circle's fill color. The badge comes either from an explicit
 * painter or from a drawable resource id held by a badge mediator and observed as LiveData. The
 * circle and the badge are siblings in one outer Box.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.distinctUntilChanged

import com.avast.android.core.account.AccountState
import com.torbelix.android.fragments.main.AccountBadgeMediator
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * accountState only seeds the displayed state. badgePainter overrides any badge the mediator
 * supplies.
 */
@Composable
fun ProfileIcon(
    modifier: Modifier = Modifier,
    accountStateFlow: SharedFlow<AccountState?>,
    accountState: AccountState?,
    accountBadge: AccountBadgeMediator?,
    size: Dp,
    iconDrawable: Painter,
    badgePainter: Painter? = null, // If null and no sync is needed, the card doesn't show the badge
    testTag: String = "profile_icon",
) {
    // accountState is the initial value, so the first frame does not wait for the flow to emit.
    val currentAccountState = accountStateFlow.collectAsStateLifecycleAware(accountState)
    // distinctUntilChanged skips updates that repeat the same badge id. The mediator's current
    // value is shown before the first observed value; no mediator means no badge.
    val badge = accountBadge?.distinctUntilChanged()?.observeAsState(accountBadge.value)?.value ?: 0

    // An explicit painter wins over the mediator. A badge id of 0 means no drawable, so no badge
    // is drawn. For example, a null badgePainter with badge 0 gives a null painter.
    val painter = badgePainter ?: if (badge != 0) painterResource(badge) else null

    Box(
        modifier = modifier.testTag(testTag),
        contentAlignment = Alignment.Center
    ) {
        // Only SIGNED_IN gets the tinted fill, which is the accent color at 15% alpha. Any other
        // state, including null, uses the surface color.
        val profileIconBackground = if (currentAccountState.value == AccountState.SIGNED_IN) {
            ASBTheme.colors.accent.copy(alpha = 0.15f)
        } else {
            ASBTheme.colors.surface
        }

        // Modifier order matters here: clip comes before background, so the fill stays inside the
        // circle, and the border takes its own CircleShape so that it traces the same outline.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(size)
                .clip(CircleShape)
                .background(profileIconBackground)
                .border(
                    BorderStroke(
                        dimensionResource(R.dimen.border_width_slim),
                        ASBTheme.colors.onBackgroundExtraLight
                    ),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = iconDrawable,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag(testTag + "_icon"),
                tint = ASBTheme.colors.accent
            )
        }
        // The badge is drawn after the circle and outside the clipped inner Box, so it sits on top
        // and CircleShape does not cut it.
        if (painter != null) {
            Image(painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(dimensionResource(R.dimen.icon_size_extra_small))
                    .testTag(testTag + "_sync_badge")
            )
        }
    }
}

/**
 * The empty MutableSharedFlow never emits, so the preview stays at SIGNED_IN. No badgePainter is
 * passed, so any badge comes only from the new mediator.
 */
@Preview
@Composable
fun ProfileIconPreview() = ProfileIcon(
    accountStateFlow = MutableSharedFlow<AccountState>(),
    accountState = AccountState.SIGNED_IN,
    accountBadge = AccountBadgeMediator(),
    size = dimensionResource(R.dimen.homepage_header_button_size),
    iconDrawable = painterResource(R.drawable.ic_profile_small)
)
