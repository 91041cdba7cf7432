/*
 * Draws a full-width top bar for the tab switcher, with a back button at the start, a mode tab row
 * across the middle and a menu at the end. It holds no state of its own. It passes the tab list
 * and focused zone id to ModeTabs and sends each click to the matching callback from the caller.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.tabswitcher

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme

@ExperimentalFoundationApi
@Composable
fun TabZoneTopBar(
  tabs: List<ZoneModel>?,
  focusedZoneId: Int,
  showCloseAllTabs: Boolean,
  onCloseAllTabs: () -> Unit,
  onNewTab: () -> Unit,
  onModeSelected: (mode: Int) -> Unit,
  onBack: () -> Unit
) {
  // Setting the overscroll configuration to null turns off overscroll effects inside the bar, and
  // every ripple in it uses GreenRippleTheme instead of the default.
  CompositionLocalProvider(
    LocalOverscrollConfiguration provides null,
    LocalRippleTheme provides GreenRippleTheme
  ) {
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = ASBTheme.colors.statusbar)
    ) {
      // All three references are created before any child is placed, so the middle row can link to
      // both the back button and the menu.
      val (backButton, modeTabs, menu) = createRefs()

      IconButton(
        onClick = onBack,
        modifier = Modifier
          .padding(start = dimensionResource(R.dimen.zone_switcher_back_icon_padding_start))
          .constrainAs(backButton) {
            // Linking both top and bottom to the parent centres the button vertically in the bar.
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
          }
          .testTag("tabzone_backbutton")
      ) {
        Icon(
          painter = painterResource(id = R.drawable.vectordrawables_ic_chevron_left_1024_unfilled),
          contentDescription = "Back button",
          modifier = Modifier
            .size(dimensionResource(R.dimen.zone_switcher_back_icon_size))
        )
      }

      ModeTabs(
        modifier = Modifier
          .constrainAs(modeTabs) {
            start.linkTo(backButton.end)
            end.linkTo(menu.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the tab row to exactly the gap between the back button's end
            // and the menu's start, so a long list of tabs cannot overlap either neighbour.
            width = Dimension.fillToConstraints
          },
        selectedIndex = focusedZoneId,
        list = tabs,
        onModeSelected = { onModeSelected(it) }
      )

      // The showCloseAllTabs flag is passed to the menu as its enabled state.
      TabZoneMenu(
        modifier = Modifier
          .constrainAs(menu) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
          }
          .testTag("tabzone_menu"),
        onCloseAllTab = onCloseAllTabs,
        enabled = showCloseAllTabs,
        onNewTab = onNewTab
      )
    }
  }
}
