/*
 * Lays out a refer-a-friend screen inside a ConstraintLayout scope that the caller supplies. The
 * screen has an illustration, title, subtitle, body and footer text, a row holding the referral
 * link and an invite button, a divider, and a full-width share button. Vertical placement hangs
 * off three guidelines: a fixed top inset, a line at 45% of the height, and a fixed bottom inset.
 * The title and subtitle stack upward from the 45% line, and the body and footer flow downward
 * from it. Both buttons work only when the referral link is not blank. Each composition resets the
 * scope, rebuilds its refs and guidelines, and reports any change in helpers through
 * onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.myaccount

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.referAFriendType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes everything the layout needs as constructor values, so an instance can be called like a
 * composable function from inside the matching ConstraintLayout.
 */
class ReferAFriendPortraitConstraintContent(
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val referralLink: String?,
    private val onShareClick: () -> Unit,
    private val onInviteClick: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {

    /**
     * Must run inside the ConstraintLayout that owns constraintScope, because every constrainAs
     * below resolves against that scope.
     */
    @Composable
    operator fun invoke() {
        with(constraintScope) {

            // Read before reset so the check at the end can tell whether this pass produced
            // different guidelines than the previous one.
            val hash = constraintScope.helpersHashCode
            // Clears the refs and helpers from the previous pass, so the refs and guidelines below
            // are created afresh on each recomposition.
            constraintScope.reset()

            // Creates eight refs, one for each constrained child below; each name must match the
            // one used in that child's constrainAs.
            val (
                imageRef, titleRef, subtitleRef,
                bodyRef, footerRef, buttonRef,
                dividerRef, shareButtonRef) = constraintScope.createRefs()

            val topHelper = constraintScope.createGuidelineFromTop(
                offset = dimensionResource(AppResources.dimen.cm_page_content_side))
            // Uses a fraction of the height rather than a fixed offset; for example, on a layout
            // 1000 px tall this line sits 450 px from the top.
            val centerHelper = constraintScope.createGuidelineFromTop(fraction = .45f)
            val bottomHelper = constraintScope.createGuidelineFromBottom(
                offset = dimensionResource(AppResources.dimen.cm_page_content_side))

            Image(
                painter = painterResource(id = AppResources.drawable.doodle_refer_a_friend),
                contentDescription = "",
                contentScale = ContentScale.Inside,
                modifier = Modifier.constrainAs(imageRef) {
                    // Linking top and bottom centres the image vertically in the space between the
                    // top inset and the title.
                    top.linkTo(topHelper)
                    bottom.linkTo(titleRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

            Text(
                text = stringResource(id = AppResources.string.myaccount_rewards_refer_friend_title),
                color = ASBTheme.colors.critical,
                style = referAFriendType.subtitle1,
                modifier = Modifier.constrainAs(titleRef) {
                    // The title has only a bottom link, so it sits directly on the subtitle, which
                    // in turn sits on the 45% line.
                    bottom.linkTo(subtitleRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

            Text(
                text = stringResource(id = AppResources.string.myaccount_rewards_refer_friend_subtitle),
                color = ASBTheme.colors.onBackground,
                style = referAFriendType.body1,
                modifier = Modifier.constrainAs(subtitleRef) {
                    bottom.linkTo(centerHelper)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

            Text(
                text = stringResource(id = AppResources.string.myaccount_rewards_refer_friend_body),
                color = ASBTheme.colors.onBackground,
                style = referAFriendType.h1,
                modifier = Modifier.constrainAs(bodyRef) {
                    top.linkTo(centerHelper)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

            // Null, empty and whitespace-only links all count as missing, so "   " gives false.
            val hasReferralLink = !referralLink.isNullOrBlank()

            Text(
                text = stringResource(id = AppResources.string.myaccount_rewards_refer_friend_footer),
                color = ASBTheme.colors.onBackground,
                style = referAFriendType.h2,
                modifier = Modifier
                    .padding(top = dimensionResource(AppResources.dimen.gs_padding_content))
                    .constrainAs(footerRef) {
                        top.linkTo(bodyRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    })

            // Linking the row between the footer and the share button centres it vertically in
            // that gap.
            Row(modifier = Modifier.constrainAs(buttonRef) {
                top.linkTo(footerRef.bottom)
                bottom.linkTo(shareButtonRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                // The !! runs only when hasReferralLink is true, which requires a non-null link. A
                // non-filling weight lets a long link shrink and ellipsize on one line while
                // leaving room for the button.
                Text(text = if (hasReferralLink) referralLink!! else stringResource(id = AppResources.string.myaccount_rewards_refer_friend_unavailable),
                    color = ASBTheme.colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(end = dimensionResource(id = AppResources.dimen.auth_margin))
                        .weight(1f, false))
                // On click, the invite callback runs first. The link is then copied to the
                // clipboard if the service cast succeeds, and the link is shown in a snackbar.
                Button(
                    enabled = hasReferralLink,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ASBTheme.colors.brand),
                    onClick = {
                        onInviteClick()
                        // Copy the referral link and confirm it to the user
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.setPrimaryClip(ClipData.newPlainText(referralLink, referralLink))
                        coroutineScope.launch {
                            // orEmpty covers a null link, although the button is enabled only when
                            // the link is non-blank.
                            snackbarHostState.showSnackbar(referralLink.orEmpty())
                        }
                    }) {

                    Text(
                        text = stringResource(AppResources.string.myaccount_rewards_refer_friend_invite),
                        style = referAFriendType.button,
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(
                                    id = AppResources.dimen.auth_margin)
                            ))
                }
            }

            // The divider is anchored to the bottom of the button row, the same anchor as the
            // share button, so the two are placed independently rather than stacked.
            Divider(
                color = ASBTheme.colors.onBackgroundLight,
                modifier = Modifier
                    .padding(top = dimensionResource(id = AppResources.dimen.gs_padding_content))
                    .constrainAs(dividerRef) {
                        top.linkTo(buttonRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    })

            // The share button fills the width and is centred between the button row and the
            // bottom inset. Its enabled state repeats the hasReferralLink test.
            Button(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(shareButtonRef) {
                    top.linkTo(buttonRef.bottom)
                    bottom.linkTo(bottomHelper)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ASBTheme.colors.brand
                ),
                enabled = !referralLink.isNullOrBlank(), onClick = { onShareClick() }) {
                Text(text = stringResource(id = AppResources.string.myaccount_rewards_refer_friend_share),
                    modifier = Modifier
                        .padding(dimensionResource(
                            id = AppResources.dimen.auth_margin)),
                    style = referAFriendType.button)
            }

            // Helpers changed during composition: let the layout re-measure
            if (hash != constraintScope.helpersHashCode) {
                // Runs only when this pass left a different helper hash than the one read before
                // reset, which lets the layout re-measure against the new guidelines.
                onHelpersChanged()
            }
        }
    }
}
