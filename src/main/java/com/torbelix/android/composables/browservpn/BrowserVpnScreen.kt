/*
 * Builds the browser VPN settings screen from view-model state flows and picks a landscape or
 * portrait layout by the current configuration. BrowserVpnScreen collects four lifecycle-aware
 * states, works out whether the shown location is the active one, and passes the same values and
 * callbacks to whichever layout is chosen. Each layout draws a location header with a switch and,
 * when allowed, an animated card that calls onDwProCard. Switch changes go straight to
 * model.setVpnState. An effect keyed on the Dw VPN state runs the model's scan-result check when
 * that VPN turns off.
 */
package com.torbelix.android.composables.browservpn

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.SettingsHeader
import com.torbelix.android.composables.commons.topappbar.AppBar
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.fragments.main.BrowserVpnViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.WhiteRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vpn.Location

/**
 * Recomposes whenever any of the four collected flows emits, so both layouts always get the latest
 * switch, location and Dw/Sl VPN values; orientation is read from LocalConfiguration, so rotating
 * swaps the layout without touching the model.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun BrowserVpnScreen(
	model: BrowserVpnViewModel = viewModel(),
	onDwProCard: () -> Unit,
	showLocationsList: () -> Unit,
) {
	val switchOnStateFlow = model.isBrowserVpnOnStateFlow()
	// The switch and Dw states stay nullable here, and the layouts compare them with true, so a
	// null value is treated as off.
	val switchOnState = switchOnStateFlow.collectAsStateLifecycleAware()

	val locationStateFlow = model.getFastestToActiveLocationPairStateFlow()
	val locationState = locationStateFlow.collectAsStateLifecycleAware()

	val proVpnSwitchOnStateFlow = model.isDwVpnOnStateFlow()
	val proVpnSwitchOnState = proVpnSwitchOnStateFlow.collectAsStateLifecycleAware()
	
	val slVpnSwitchOnState = model.isSlVpnOnStateFlow().collectAsStateLifecycleAware()

	val orientation = checkLandscapeOrientation(LocalConfiguration.current)

	// The pair's first item is compared with the id of its second, which is the displayed
	// location: activeLocation is true only when they match, and the header switch is disabled
	// otherwise; two nulls also compare equal, but then location is null and no header is drawn.
	val activeId = locationState.value.first

	val current = locationState.value.second
	val currentId = current?.id

	// Both branches receive identical arguments, so any new parameter has to be added to both
	// calls.
	if (orientation) {
		BrowserVpnScreenLandscape(
			switchOn = switchOnState.value,
			location = current,
			proCardVpnOn = proVpnSwitchOnState.value,
			activeLocation = (activeId == currentId),
			slVpnOn = slVpnSwitchOnState.value,
			dwVpnAvailable = model.getDwVpnAvailable(),
			onDwProCard = onDwProCard,
			showLocationsList = showLocationsList,
			onSwitch = model::setVpnState,
		)
	} else {
		BrowserVpnScreenPortrait(
			switchOn = switchOnState.value,
			location = current,
			proCardVpnOn = proVpnSwitchOnState.value,
			activeLocation = (activeId == currentId),
			slVpnOn = slVpnSwitchOnState.value,
			dwVpnAvailable = model.getDwVpnAvailable(),
			onDwProCard = onDwProCard,
			showLocationsList = showLocationsList,
			onSwitch = model::setVpnState,
		)
	}

	// Once the device-wide VPN is switched off, check the Avast VPN scan result
	LaunchedEffect(proVpnSwitchOnState.value) {
		// The effect restarts each time the Dw state changes; reading it again here keeps the null
		// check and the comparison on one value.
		val deviceWideOn = proVpnSwitchOnState.value
		deviceWideOn?.let { try {
			// The check runs only on a change to false while model.anyDwOn is set; a null state
			// skips the block through let, and a true state does nothing.
			if (model.anyDwOn && !deviceWideOn)
				model.checkAvastVpnScanResult()
		} catch (e: Exception) {
			// Failures of the scan check are ignored
		}}
	}
}

/**
 * Places the header and the card side by side: the header stretches to the full width when the Sl
 * VPN is on and the card is hidden, otherwise it stops at the card's start barrier.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun BrowserVpnScreenLandscape(
	switchOn: Boolean?,
	location: Location?,
	proCardVpnOn: Boolean?,
	activeLocation: Boolean?,
	slVpnOn: Boolean,
	dwVpnAvailable: Boolean,
	onDwProCard: () -> Unit,
	showLocationsList: () -> Unit,
	onSwitch: (Boolean) -> Unit
) {
	val view = LocalView.current
	val context = LocalContext.current
	
	CustomScaffold(topBar = {
		AppBar(
			title = stringResource(id = R.string.browser_vpn_title),
			showBack = true,
			view = view,
			elevation = dimensionResource(id = R.dimen.ws_appbar_elevation),
			bgColor = ASBTheme.colors.surface,
			textColor = ASBTheme.colors.onSurface,
		)
	}) {
		ConstraintLayout(
			modifier = Modifier
				.padding(it)
				.background(ASBTheme.colors.background)
		) {
			// The header's top is linked to anchorRef's bottom rather than to the parent.
			val (anchorRef, headerRef, cardRef, sideRef) = createRefs()
			// The card sits to the right of the header, which ends at this barrier
			val cardBarrier = createStartBarrier(cardRef, sideRef)

			// Without a location no header is composed at all, leaving only the card, if it is
			// allowed.
			if (location != null) {
				// A switchOn of false or null dims the header to 0.3 alpha, and the switch is
				// enabled only when activeLocation is exactly true, so clicks on an inactive
				// location do not reach onSwitch.
				SettingsHeader(
					checked = switchOn == true,
					descriptionOn = stringResource(id = R.string.browser_vpn_location_on),
					descriptionOff = stringResource(id = R.string.browser_vpn_location_off),
					location = context.getString(
						R.string.vpn_location_template_city_country,
						location.city,
						location.countryShort
					),
					checkedSwitchAccDescription = stringResource(id = R.string.acc_bvpn_switch),
					uncheckedSwitchAccDescription = stringResource(id = R.string.acc_bvpn_switch),
					country = location.countryShort,
					alpha = if (switchOn == true) 1f else 0.3f,
					enabled = activeLocation == true,
					theme = WhiteRippleTheme,
					modifier = Modifier
						.padding(horizontal = dimensionResource(id = R.dimen.gs_menu_item_padding))
						.constrainAs(headerRef) {
							start.linkTo(parent.start)
							// Switching the end target keeps the header from overlapping the card
							// area while the card is visible.
							end.linkTo(if (slVpnOn) parent.end else cardBarrier)
							top.linkTo(anchorRef.bottom)
							bottom.linkTo(parent.bottom)
						},
					visible = true,
					onSwitchCheckedChange = onSwitch,
					onLocationClick = showLocationsList,
					testTag = "browser_vpn",
				)
			}

			// In this layout the card also requires UpgradeManager.available, while the portrait
			// layout checks dwVpnAvailable alone.
			if (dwVpnAvailable && UpgradeManager.available) {
				AnimatedVisibility(
					visible = !slVpnOn,
					modifier = Modifier
						.wrapContentHeight()
						.padding(
							start = dimensionResource(id = R.dimen.gs_menu_side),
							end = dimensionResource(id = R.dimen.gs_menu_side),
							top = dimensionResource(id = R.dimen.gs_menu_item_padding),
							bottom = dimensionResource(id = R.dimen.gs_menu_side),
						)
						.constrainAs(cardRef) {
							top.linkTo(parent.top)
							bottom.linkTo(parent.bottom)
							start.linkTo(cardBarrier)
							end.linkTo(parent.end)
							// The card takes 45% of the parent width, for example 360 dp of an 800
							// dp wide screen, and sits between the barrier and the parent end.
							width = Dimension.percent(0.45f)
						},
				) {
					// AnimatedVisibility hides the card while the Sl VPN is on, and inside it the
					// card content is drawn only when proCardVpnOn is not true, so a null state
					// still shows it.
					if (proCardVpnOn != true) {
						CardDeviceWide(onDwProCard)
					}
				}
			}
		}
	}
}

/**
 * Stacks the header at the top and the card below it, filling the screen, with the same header
 * rules and card gating as the landscape layout apart from the UpgradeManager check.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun BrowserVpnScreenPortrait(
	switchOn: Boolean?,
	location: Location?,
	proCardVpnOn: Boolean?,
	activeLocation: Boolean?,
	slVpnOn: Boolean,
	dwVpnAvailable: Boolean,
	onDwProCard: () -> Unit,
	showLocationsList: () -> Unit,
	onSwitch: (Boolean) -> Unit)
{
	val view = LocalView.current
	val context = LocalContext.current

	CustomScaffold(topBar = {
		AppBar(
			title = stringResource(id = R.string.browser_vpn_title),
			showBack = true,
			view = view,
			elevation = dimensionResource(id = R.dimen.ws_appbar_elevation),
			bgColor = ASBTheme.colors.surface,
			textColor = ASBTheme.colors.onSurface,
		)
	}) {
	    ConstraintLayout(
			modifier = Modifier
				.padding(it)
				.background(ASBTheme.colors.background)
				.fillMaxSize()
		) {
			// middleRef is not attached to any composable, so the barrier depends on where cardRef
			// is placed.
			val (headerRef, middleRef, cardRef) = createRefs()
			// The card starts below this barrier
			val cardBarrier = createTopBarrier(middleRef, cardRef)

			if (location != null) {
				SettingsHeader(
					checked = switchOn == true,
					descriptionOn = stringResource(id = R.string.browser_vpn_location_on),
					descriptionOff = stringResource(id = R.string.browser_vpn_location_off),
					location = context.getString(
						R.string.vpn_location_template_city_country,
						location.city,
						location.countryShort
					),
					checkedSwitchAccDescription = stringResource(id = R.string.acc_bvpn_switch),
					uncheckedSwitchAccDescription = stringResource(id = R.string.acc_bvpn_switch),
					country = location.countryShort,
					alpha = if (switchOn == true) 1f else 0.3f,
					enabled = activeLocation == true,
					theme = WhiteRippleTheme,
					modifier = Modifier
						.padding(
							top = dimensionResource(id = R.dimen.gs_menu_header_top),
							start = dimensionResource(id = R.dimen.gs_menu_item_padding),
							end = dimensionResource(id = R.dimen.gs_menu_item_padding),
						)
						.constrainAs(headerRef) {
							start.linkTo(parent.start)
							end.linkTo(parent.end)
							top.linkTo(parent.top)
						},
					visible = true,
					onSwitchCheckedChange = onSwitch,
					onLocationClick = showLocationsList,
					testTag = "browser_vpn",
				)
			}

			if (dwVpnAvailable) {
				AnimatedVisibility(
					visible = !slVpnOn,
					modifier = Modifier
						.wrapContentHeight()
						.constrainAs(cardRef) {
							// The card is tied to the top barrier and to the parent bottom, so it
							// sits between them rather than directly under the header.
							top.linkTo(cardBarrier)
							start.linkTo(parent.start)
							end.linkTo(parent.end)
							bottom.linkTo(parent.bottom)
							// fillToConstraints stretches the card from the parent start to the
							// parent end.
							width = Dimension.fillToConstraints
						},
				) {
					if (proCardVpnOn != true) {
						CardDeviceWide(onDwProCard)
					}
				}
			}
		}
	}
}
