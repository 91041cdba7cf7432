/*
 * Builds the landscape refer-a-friend layout inside a ConstraintLayoutScope that the caller
 * supplies. It resets that scope and creates eight references and a guideline at half the width.
 * It then places a full-size backdrop canvas, four texts, a row holding the referral link and an
 * invite button, an image, and a share button, each linked to its neighbours. Every element except
 * the backdrop is also linked to the guideline. Both buttons are enabled only when referralText is
 * non-blank. The scope's helper hash is taken before the reset and checked at the end, and
 * onHelpersChanged is called if the hash differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.myaccount

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.referAFriendType
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the layout needs so that invoke() can be called as a composable;
 * coroutineScope, snackbarHostState and onInviteClick are used only to build the invite action.
 */
class ReferAFriendLandScapeContent(
  val scope: ConstraintLayoutScope,
  // Change flags handed over by the caller; not read here.
  changed: Int,
  val onHelpersChanged: () -> Unit,
  val referralText: String?,
  val onShareClick: () -> Unit,
  val context: Context,
  val onInviteClick: () -> Unit,
  val coroutineScope: CoroutineScope,
  val snackbarHostState: SnackbarHostState,
) {
  @Composable
  operator fun invoke() {
    with(scope) {
      // Taken before reset() so the final comparison can tell whether helpers were added or
      // changed while these children were composed.
      val helperResetHash = scope.helpersHashCode
      // Runs before createRefs so this pass builds its references and guideline in a cleared
      // scope.
      scope.reset()
      val (title, subtitle, body, footer, buttonRow, backdrop, image, shareButton) = scope.createRefs()
      // Fraction of the width from the start edge: in an 800 px wide layout the guideline sits at
      // 400 px.
      val splitter = scope.createGuidelineFromStart(.5f)

      // Composed first, so everything declared after it is drawn on top of the backdrop.
      Canvas(
        modifier = Modifier
          .fillMaxSize()
          .constrainAs(backdrop, ReferAFriendLandScapeBackdropConstraint),
        onDraw = ReferAFriendLandScapeBackdropDraw
      )

      // The constraint object is remembered and keyed on the references and guideline it links to,
      // so it is rebuilt only when one of them changes.
      Text(
        text = stringResource(R.string.myaccount_rewards_refer_friend_title),
        modifier = Modifier.constrainAs(title, remember(subtitle, splitter) { ConstrainWithinTopBand(subtitle, splitter) }),
        color = ASBTheme.colors.critical,
        style = referAFriendType.subtitle2
      )

      // Linked to both title and body, so its vertical place depends on the two neighbours around
      // it.
      Text(
        text = stringResource(R.string.myaccount_rewards_refer_friend_subtitle),
        modifier = Modifier.constrainAs(subtitle, remember(title, body, splitter) { ConstrainMiddleBandOne(title, body, splitter) }),
        color = ASBTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = referAFriendType.body2
      )

      Text(
        text = stringResource(R.string.myaccount_rewards_refer_friend_body),
        modifier = Modifier.constrainAs(body, remember(subtitle, footer, splitter) { ConstrainMiddleBandTwo(subtitle, footer, splitter) }),
        color = ASBTheme.colors.onBackground,
        textAlign = TextAlign.Start,
        style = referAFriendType.h1
      )

      Text(
        text = stringResource(R.string.myaccount_rewards_refer_friend_footer),
        modifier = Modifier
          .padding(top = dimensionResource(R.dimen.gs_padding_content))
          .constrainAs(footer, remember(body, buttonRow, splitter) { ConstrainMiddleBandOne(body, buttonRow, splitter) }),
        color = ASBTheme.colors.onBackground,
        style = referAFriendType.h2
      )

      // The row is anchored below footer; Context is also passed to its constraint object.
      Row(
        modifier = Modifier
          .padding(end = dimensionResource(R.dimen.gs_padding_content), top = dimensionResource(R.dimen.cm_page_content_padding))
          .constrainAs(buttonRow, ReferAFriendLandScapeButtonRowConstraint(footer, context, splitter)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Without a referral link a fallback text is shown and the button stays disabled
        val referralLink = if (referralText.isNullOrBlank()) {
          // A non-null String is needed for Text, so a null or blank referralText is replaced
          // here.
          stringResource(R.string.myaccount_rewards_refer_friend_unavailable)
        } else {
          referralText
        }
        // weight(1f) gives the link whatever width the button leaves; with one line and an
        // ellipsis, a long link is cut short instead of pushing the button out of the row.
        Text(
          text = referralLink,
          modifier = Modifier
            .padding(end = dimensionResource(R.dimen.auth_margin))
            .weight(1f),
          color = ASBTheme.colors.onBackground,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
        // It receives the raw referralText rather than the fallback; while that value is null or
        // blank the button is disabled, so the action cannot be triggered.
        Button(
          onClick = ReferAFriendLandScapeInviteAction(onInviteClick, coroutineScope, snackbarHostState, context, referralText),
          enabled = !referralText.isNullOrBlank(),
          colors = ButtonDefaults.buttonColors(
            backgroundColor = ASBTheme.colors.brand
          ),
          content = ReferAFriendLandScapeButtonText(R.string.myaccount_rewards_refer_friend_invite),
        )
      }

      Image(
        painter = painterResource(id = R.drawable.doodle_refer_a_friend),
        contentDescription = "",
        contentScale = ContentScale.Inside,
        modifier = Modifier.constrainAs(image, remember(shareButton, splitter) { ConstrainAboveReferenceStartAtAnchor(shareButton, splitter) })
      )

      // The click wrapper is remembered and keyed on onShareClick, so the same object is reused
      // across recompositions until the callback changes.
      Button(
        onClick = remember(onShareClick) { ReferAFriendPortraitOnClickLambda(onShareClick) },
        enabled = !referralText.isNullOrBlank(),
        modifier = Modifier
          .padding(horizontal = dimensionResource(R.dimen.gs_padding_content))
          .constrainAs(shareButton, remember (splitter, buttonRow) { ConstrainBetweenAnchorAndEnd(buttonRow, splitter) }),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = ASBTheme.colors.brand
        ),
        content = ReferAFriendLandScapeButtonText(R.string.myaccount_rewards_refer_friend_share),
      )
      // Helpers changed while laying out: let the caller recompute the constraints
      if (scope.helpersHashCode != helperResetHash) {
        onHelpersChanged()
      }
    }
  }
}
