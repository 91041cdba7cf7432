/*
 * Builds the home screen's header bar with Compose. The bar has an account avatar on the left, an
 * optional upgrade button beside it, and a right-hand row with an optional scan-results card, an
 * optional anti-tracking button and the browser menu. ConstraintLayout references place the
 * pieces: the upgrade button's reference spans the parent's height, and both the avatar and the
 * right-hand row are centred vertically on it. Pro status arrives in two forms. The collected
 * isProFlow hides and disables the upgrade button, while the nullable isPro value decides whether
 * the card appears. Every click goes straight to one of the caller's lambdas.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.constraintlayout.compose.ConstraintLayout

import com.avast.android.core.account.AccountState
import com.torbelix.android.composables.commons.AccountButton
import com.torbelix.android.composables.commons.AtButton
import com.torbelix.android.composables.commons.BrowserMenuDropdown
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.fragments.main.AccountBadgeMediator
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.BlackRippleTheme
import com.torbelix.android.ui.theme.settingsType
import com.torbelix.android.ui.theme.upgradeBtn
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The two Pro inputs are read independently, so they can disagree for a moment: isProFlow drives
 * only the upgrade button, and isPro drives only the scan-results card. menuType matters only
 * through its comparison with 2L further down.
 */
@Suppress("LongMethod")
@Composable
fun TabHeaderRowDefault(
		modifier: Modifier,
		showAtButton: Boolean,
		menuType: Long,
		isPro: Boolean?,
		isProFlow: StateFlow<Boolean>,
		accountSharedFlow: SharedFlow<AccountState?>,
		accountState: AccountState?,
		accountBadge: AccountBadgeMediator,
		onAccountBtn: () -> Unit,
		onUpgradeBtn: () -> Unit,
		onNewTabMenu: () -> Unit,
		onBookmarksMenu: () -> Unit,
		onHistoryMenu: () -> Unit,
		onDownloadsMenu: () -> Unit,
		onSettingsMenu: () -> Unit,
		onBrowserTipsMenu: () -> Unit,
		onAntiTrackSettingsClick: () -> Unit,
		onAntiTrackStatsClick: () -> Unit
) {
	// Collecting through the lifecycle-aware helper turns each emission into state, and reading
	// that state recomposes the button. Its alpha and its enabled flag always change together.
	val isProState by isProFlow.collectAsStateLifecycleAware()
	ConstraintLayout(
			modifier = modifier
					.background(ASBTheme.colors.background)
					.padding(horizontal = dimensionResource(id = R.dimen.homepage_hpadding_small))
					.wrapContentHeight()
					.fillMaxWidth()
	) {
		// Create references for the composables to constrain
		val (anchor, avatarRef, menuRef) = createRefs()
		// Account Button
		AccountButton(
				Modifier
						.clip(CircleShape)
						.size(dimensionResource(id = R.dimen.homepage_outer_box))
						.constrainAs(anchor) {
							// The avatar is pinned to the left edge. It takes its vertical
							// position from the upgrade button's top and bottom instead of from
							// the parent, which keeps the two centred on the same line.
							start.linkTo(parent.start)
							top.linkTo(avatarRef.top)
							bottom.linkTo(avatarRef.bottom)
						}
						.clickable(
								interactionSource = remember { MutableInteractionSource() },
								indication = rememberRipple(
										bounded = false,
										radius = dimensionResource(id = R.dimen.homepage_outer_box)
								),
								enabled = true, role = Role.Button,
								onClick = onAccountBtn
						),
				accountSharedFlow, accountState, accountBadge
		)
		// Upgrade Button, invisible and disabled for PRO users
		if (UpgradeManager.available)
			// BlackRippleTheme replaces the ripple only inside this provider's scope, so the
			// upgrade button gets it and the other buttons in the header keep the surrounding
			// theme.
			CompositionLocalProvider(LocalRippleTheme provides BlackRippleTheme) {
				// A Pro user gets alpha 0f and enabled false, so the button is hidden and ignores
				// clicks but still takes up space. Its avatarRef constraints still apply, so the
				// avatar and the menu row keep the same positions. A non-Pro user gets alpha 1f
				// and enabled true.
				Button(
						onClick = onUpgradeBtn,
						modifier = Modifier
								.alpha(if (isProState) 0f else 1f)
								.padding(start = dimensionResource(id = R.dimen.homepage_hpadding_small))
								.height(dimensionResource(id = R.dimen.icon_size_default))
								.constrainAs(avatarRef) {
									start.linkTo(anchor.end)
									top.linkTo(parent.top)
									bottom.linkTo(parent.bottom)
								},
						enabled = !isProState,
						colors = ButtonDefaults.buttonColors(
								backgroundColor = ASBTheme.colors.brand,
								contentColor = ASBTheme.colors.onBrand
						),
						contentPadding = PaddingValues(
								horizontal = dimensionResource(id = R.dimen.widget_padding_default),
								vertical = dimensionResource(id = R.dimen.widget_padding_none)
						)) {
					Text(
							text = stringResource(id = R.string.feature_upgrade),
							style = settingsType.upgradeBtn,
							color = ASBTheme.colors.onBrand
					)
					Icon(
							painterResource(id = R.drawable.ic_settings_upgrade_arrow),
							contentDescription = stringResource(R.string.feature_upgrade),
							tint = ASBTheme.colors.onBrand
					)
				}
			}

		// Privacy Score Row only if PRO
		// AT button and 3 dot Menu button
		Row(Modifier.constrainAs(menuRef) {
			// The right-hand row is pinned to the parent's end and centred vertically on the
			// upgrade button's reference, the same rule the avatar uses.
			end.linkTo(parent.end)
			top.linkTo(avatarRef.top)
			bottom.linkTo(avatarRef.bottom)
		}, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
			// isPro is nullable, so the explicit comparison with true treats both null and false
			// as not Pro and leaves the card out.
			if (isPro == true) {
				Card(
						shape = RoundedCornerShape(dimensionResource(id = R.dimen.homepage_address_bar_rounded_corner)),
						backgroundColor = ASBTheme.colors.surface,
				) {
					Row(
							Modifier
									.padding(dimensionResource(id = R.dimen.custom_dialog_content_padding))
									.align(Alignment.CenterVertically),
							verticalAlignment = Alignment.CenterVertically,
					) {
						Text(
								text = stringResource(id = R.string.ssp_scan_results),
								color = ASBTheme.colors.onSurface,
								style = settingsType.subtitle1
						)
						// With a null contentDescription, accessibility services skip the chevron,
						// and the Text beside it is the card's only label.
						Icon(painter = painterResource(id = R.drawable.ic_mode_settings_chevron_right),
								 contentDescription = null,
						)
					}
				}
			}

			// The same showAtButton flag also decides whether the dropdown below offers the
			// anti-tracking statistics entry.
			if (showAtButton) {
				AtButton(onClick = onAntiTrackSettingsClick)
			}
			// isRegularTab is false only when menuType is exactly 2L; for example, 0L or 1L both
			// give true. Page actions are always off on this screen. The test tag lets UI tests
			// find the dropdown.
			BrowserMenuDropdown(
					modifier = Modifier
							.clip(CircleShape)
							.size(dimensionResource(id = R.dimen.homepage_outer_box))
							.testTag("browser_menu_dropdown"),
					showPageActions = false,
					isRegularTab = menuType != 2L,
					showAntiTrackStats = showAtButton,
					// Menu ACTIONS assignation
					onNewTabMenu = onNewTabMenu,
					onBookmarksMenu = onBookmarksMenu,
					onHistoryMenu = onHistoryMenu,
					onDownloadsMenu = onDownloadsMenu,
					onSettingsMenu = onSettingsMenu,
					onBrowserTipsMenu = onBrowserTipsMenu,
					onAntiTrackStatsMenu = onAntiTrackStatsClick
			)
		}
	}
}
