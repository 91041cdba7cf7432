/*
 * Draws a five-slot bottom bar. BottomBar collects two StateFlows in a lifecycle-aware way, works
 * out each slot's enabled state, icon and badge, and passes them to BottomBarItem inside a green
 * ripple theme. BottomBarItem draws one equal-width IconButton that is dimmed when disabled, with
 * a fading count badge, the icon and a corner image badge stacked in one Box. Icons and labels
 * come from the chosen BottomBarItems set, and only the fourth slot's icon can be overridden.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.bottombar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.bottomBarType
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A slot is enabled only when the bar-wide enabled flag is true and its callback is non-null. The
 * first slot also needs firstEnabledFlow to hold true, so with the default flow it stays disabled
 * even when onFirst is supplied.
 */
@Composable
fun BottomBar(
  modifier: Modifier = Modifier,
  firstEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false), // Leftmost button
  thirdBadgeFlow: StateFlow<Boolean> = MutableStateFlow(false),
  enabled: Boolean,
  items: BottomBarItems = BottomBarItems.HOME,
  fourthSelected: Boolean = false,
  fifthBadge: Int? = null,
  onFirst: (() -> Unit)? = null,
  onSecond: (() -> Unit)? = null,
  onThird: (() -> Unit)? = null,
  onFourth: (() -> Unit)? = null,
  onFifth: (() -> Unit)? = null, // Rightmost button
) {
  // Both values are read inside the composition, so any new emission on either flow recomposes the
  // bar.
  val enabledFirst = firstEnabledFlow.collectAsStateLifecycleAware()
  val badgeThird = thirdBadgeFlow.collectAsStateLifecycleAware()
  // SpaceAround combined with each item's weight(1f) gives five equal-width slots, and
  // selectableGroup marks them as one group for accessibility.
  Row(
    modifier =
      modifier
        .shadow(dimensionResource(R.dimen.elevation_higher))
        .background(ASBTheme.colors.statusbar)
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.bottombar_height))
        .selectableGroup(),
    horizontalArrangement = Arrangement.SpaceAround,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The provider wraps all five items, so every button's press ripple uses GreenRippleTheme.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
      BottomBarItem(
        icon = items.firstBtnRes.icRes,
        labelRes = items.firstBtnRes.contentDescription,
        enabled = enabled && enabledFirst.value && onFirst != null,
        onClick = onFirst,
      )
      BottomBarItem(
        icon = items.secondBtnRes.icRes,
        labelRes = items.secondBtnRes.contentDescription,
        enabled = enabled && onSecond != null,
        onClick = onSecond,
      )
      // When there is no badge, ic_none is passed instead of nothing, so the item always draws a
      // corner Image.
      BottomBarItem(
        icon = items.thirdBtnRes.icRes,
        labelRes = items.thirdBtnRes.contentDescription,
        badgeIcon =
          if (badgeThird.value) R.drawable.ic_giftbox_badge
          else R.drawable.ic_none,
        enabled = enabled && onThird != null,
        onClick = onThird,
      )
      // Only the icon changes when fourthSelected is true, so the content description still comes
      // from items.fourthBtnRes.
      BottomBarItem(
        icon =
          if (fourthSelected) R.drawable.ic_reader_bookmark_on
          else items.fourthBtnRes.icRes,
        labelRes = items.fourthBtnRes.contentDescription,
        enabled = enabled && onFourth != null,
        onClick = onFourth,
      )
      BottomBarItem(
        icon = items.fifthBtnRes.icRes,
        labelRes = items.fifthBtnRes.contentDescription,
        badgeCount = fifthBadge,
        enabled = enabled && onFifth != null,
        onClick = onFifth,
      )
    }
  }
}

/**
 * The test tag is tag plus "_" and the resolved label, or just tag when labelRes is null. The
 * icon's tag appends the raw drawable id number instead.
 */
@Composable
fun RowScope.BottomBarItem(
  @DrawableRes icon: Int = R.drawable.ic_none,
  @StringRes labelRes: Int? = null,
  badgeCount: Int? = null,
  @DrawableRes badgeIcon: Int = R.drawable.ic_none,
  enabled: Boolean,
  tag: String = "bottom_bar_item",
  onClick: (() -> Unit)?,
) {
  // A null onClick makes taps do nothing, and a disabled item is drawn at 26% opacity.
  IconButton(
    onClick = { onClick?.invoke() },
    modifier =
      Modifier
        .alpha(if (enabled) 1f else 0.26f)
        .weight(1f)
        .fillMaxHeight()
        .testTag(tag +
          (if (labelRes == null) "" else "_${stringResource(labelRes)}")),
    enabled = enabled,
    interactionSource = remember { MutableInteractionSource() },
  ) {
    Box(modifier = Modifier
      .size(dimensionResource(R.dimen.widget_card_size)),
      contentAlignment = Alignment.Center) {
      // Keeps the last non-null count so the text can still show a number while the badge fades
      // out. For example, if the count goes from 3 to null, the badge fades out still showing "3"
      // rather than switching to "null" mid-animation.
      val lastBadgeCount = remember { mutableStateOf(badgeCount) }
      if (badgeCount != null) lastBadgeCount.value = badgeCount
      androidx.compose.animation.AnimatedVisibility(
        visible = badgeCount != null,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        Text(
          text = (badgeCount ?: lastBadgeCount.value).toString(),
          color = ASBTheme.colors.onBackground,
          style = bottomBarType.body1,
        )
      }
      // Box children draw in order, so the icon sits over the centred count text, and the badge
      // image added next sits over both.
      Icon(
        painter = painterResource(id = icon),
        contentDescription = labelRes?.let { stringResource(id = it) },
        modifier = Modifier.testTag(
          tag + "_$icon"
        ),
        tint = ASBTheme.colors.onBackground,
      )
      // The image is aligned to the bottom-end corner and sized separately from the centred icon,
      // so it overlaps only that corner.
      Image(
        painter = painterResource(badgeIcon),
        contentDescription = null,
        modifier =
          Modifier.align(Alignment.BottomEnd)
            .size(dimensionResource(R.dimen.rewards_tab_badge_size)),
      )
    }
  }
}
