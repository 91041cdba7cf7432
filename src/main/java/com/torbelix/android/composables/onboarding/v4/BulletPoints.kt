/*
 * Builds the onboarding bullet list: BulletPoints turns up to four string resource ids into rows,
 * stacks them in a packed vertical constraint chain and fades each row in when visible becomes
 * true. Each row is drawn by BulletPoint as a tinted check icon, the text and, only for the
 * custom-modes string, an extra animated icon. BulletPoint picks that layout by comparing the
 * shown text with the resolved custom-modes string, so the match follows the resource value for
 * the current locale, not the id.
 */
package com.torbelix.android.composables.onboarding.v4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

/**
 * Preview of a single row with a sample onboarding string, which gets no trailing icon.
 */
@ExperimentalAnimationApi
@Preview
@Composable
fun BulletPointPreview(){
    BulletPoint(text = stringResource(AppResources.string.onboardv4_browser_faster))
}

@ExperimentalAnimationApi
@Composable
fun BulletPoint(modifier: Modifier = Modifier,
                text : String
){
    // Padding comes from resources for start, top and bottom only; the end side gets none.
    Row(modifier = modifier.padding(
            start = dimensionResource(id = AppResources.dimen.onboardingv4_bullet_points_padding_horizontal),
            top = dimensionResource(id = AppResources.dimen.onboardingv4_bullet_points_padding_vertical),
            bottom = dimensionResource(id = AppResources.dimen.onboardingv4_bullet_points_padding_vertical)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services treat the check icon as
        // decorative.
        Icon(painter = painterResource(id = AppResources.drawable.ic_check_circle),
             contentDescription = null,
             tint = ASBTheme.colors.accent,
             modifier = Modifier
                 .align(Alignment.CenterVertically)
                 .size(dimensionResource(id = AppResources.dimen.pro_bullet_icon_size))
        )
        // The custom-modes text takes 90% of the width left in the row, leaving space for the
        // trailing icon, while other texts take all of it; with 200dp left, that is 180dp versus
        // 200dp.
        Text(text = text,
             style = onboardingType.body1,
             color = ASBTheme.colors.onBackgroundSecondary,
             modifier = Modifier
                 .fillMaxWidth(if (text == stringResource(id = AppResources.string.onboardv4_custom_modes)) .9F else 1F)
                 .align(Alignment.CenterVertically)
                 .padding(start = dimensionResource(id = AppResources.dimen.onboardingv4_bullet_points_padding_horizontal))
        )
        // The icon shows only when the text equals the resolved custom-modes string; because that
        // is already true on first composition, it appears without an enter animation.
        AnimatedVisibility(visible = text == stringResource(id = AppResources.string.onboardv4_custom_modes),
                      modifier = Modifier.padding(start = dimensionResource(id = AppResources.dimen.onboardingv4_bullet_points_padding_horizontal))
                                         .align(Alignment.CenterVertically)) {
            // Draws leafIcon inside the AnimatedVisibility scope passed as this.
            ComposableSingletonsBulletPointsKt.leafIcon(this)
        }
    }
}

/**
 * Preview with all four rows shown at once, the last being the custom-modes row with its extra
 * icon.
 */
@ExperimentalAnimationApi
@Preview
@Composable
fun BulletPointsPreview(){
    BulletPoints(firstText = AppResources.string.onboardv4_identity_leaks,
                 secondText = AppResources.string.onboardv4_privacy_settings,
                 thirdText = AppResources.string.onboardv4_vulnerabilities,
                 fourthText = AppResources.string.onboardv4_custom_modes,
                 visible = true
    )
}

/**
 * All text parameters are string resource ids and fourthText is optional; a single visible flag
 * drives every row.
 */
@ExperimentalAnimationApi
@Composable
fun BulletPoints(modifier: Modifier = Modifier,
                 firstText : Int,
                 secondText : Int,
                 thirdText : Int,
                 fourthText : Int? = null,
                 visible : Boolean
){
    ConstraintLayout (modifier = modifier) {
        val (first, second, third, fourth) = createRefs()
        // A packed chain keeps the four rows together and centres the group vertically; the links
        // in each constrainAs block repeat the neighbour links of the chain.
        createVerticalChain(  first,  second,  third, fourth, chainStyle = ChainStyle.Packed)
        // All four fades start together but last 800, 1600, 2400 and 3200 ms, so each lower row
        // reaches full opacity later and the list appears to fill in from the top.
        AnimatedVisibility(visible = visible,
                           enter = fadeIn(animationSpec = tween(800)),
                           modifier = Modifier.constrainAs(first){
                               top.linkTo(parent.top)
                               bottom.linkTo(second.top)
                               start.linkTo(parent.start)
                           }
        ){
            BulletPoint(text = stringResource(id = firstText))
        }
        AnimatedVisibility(visible = visible,
                           enter = fadeIn(animationSpec = tween(1600)),
                           modifier = Modifier.constrainAs(second){
                               top.linkTo(first.bottom)
                                   bottom.linkTo(third.top)
                                   start.linkTo(parent.start)
                           }
        ){
            BulletPoint(text = stringResource(id = secondText))
        }
        AnimatedVisibility(visible = visible,
                           enter = fadeIn(animationSpec = tween(2400)),
                           modifier = Modifier.constrainAs(third){
                               top.linkTo(second.bottom)
                                   bottom.linkTo(fourth.top)
                                   start.linkTo(parent.start)
                           }
        ){
            BulletPoint(text = stringResource(id = thirdText))
        }
        // The fourth bullet stays in the chain but is invisible when it has no text
        AnimatedVisibility(visible = visible,
                           enter = fadeIn(animationSpec = tween(3200)),
                           modifier = Modifier
                                .alpha(if (fourthText != null) 1F else 0F)
                               .constrainAs(fourth){
                                   top.linkTo(third.bottom)
                                       bottom.linkTo(parent.bottom)
                                       start.linkTo(parent.start)

                               }
        ){
            // Passing an empty string avoids a null resource lookup; the row still draws its check
            // icon, and only the alpha above hides it.
            BulletPoint(text = if (fourthText != null) stringResource(id = fourthText) else "")
        }

    }
}
