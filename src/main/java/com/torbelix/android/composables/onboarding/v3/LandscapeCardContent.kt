/*
 * Draws a landscape onboarding card inside the caller's ConstraintLayout, in two columns split by
 * a vertical guideline at half the card's width. The left column stacks the title under the skip
 * button and ends the image at the guideline, and the right column holds the circular progress
 * index, centred on the image's height. Below a thin divider come the pluralised count text, the
 * accent text and a continue button. The single flag hideSkip switches between the two exits: when
 * it is true, the skip button is invisible and disabled, and the continue button fades in.
 */
package com.torbelix.android.composables.onboarding.v3

import android.view.View
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.torbelix.android.composables.commons.CircularProgressIndex
import com.torbelix.android.composables.commons.SkipButton
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

/**
 * Declared on ConstraintLayoutScope so the card can bind to cardRef, which the caller creates. The
 * variant value goes straight to setImageResource as a drawable id, and progressIndex goes to the
 * progress index as percent.
 */
@Suppress("LongMethod", "FunctionNaming")
@Composable
internal fun ConstraintLayoutScope.LandscapeCardContent(
  progress: Float,
  variant: Int,
  progressIndex: Int,
  pluralCount: Int,
  cardRef: ConstrainedLayoutReference,
  title: String,
  accentText: String,
  hideSkip: Boolean,
  onSkipClicked: () -> Unit,
  onContinueClicked: () -> Unit,
  exposeImagePurpose: Boolean
) {
  Card(
    Modifier
      .padding(dimensionResource(id = R.dimen.onboarding_card_margin))
      .constrainAs(cardRef) {
        // Linking all four edges to the parent centres the card both horizontally and vertically.
        linkTo(parent.start, parent.top, parent.end, parent.bottom)
      },
    shape = RoundedCornerShape(dimensionResource(id = R.dimen.onboarding_card_corner_radius)),
    backgroundColor = ASBTheme.colors.surface,
    elevation = dimensionResource(id = R.dimen.onboarding_card_elevation)
  ) {

    ConstraintLayout {
      // The fraction 0.5F places this anchor at half the inner layout's width, so a 600px-wide
      // card splits at 300px.
      val centerGuideline: ConstraintLayoutBaseScope.VerticalAnchor = createGuidelineFromStart(0.5F)
      val (skipRef, imageRef, titleRef, indexRef, lineRef, rPrimaryRef, rSecondaryRef, rContinueRef) = createRefs()

      SkipButton(
        Modifier
          .padding(dimensionResource(id = R.dimen.onboarding_skip_margin))
          .alpha(if (hideSkip) 0F else 1F)
          .constrainAs(skipRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
          },
        enabled = !hideSkip,
        onSkipPressed = onSkipClicked
      )

      Text(
        modifier = Modifier.constrainAs(titleRef) {
          top.linkTo(skipRef.bottom)
          start.linkTo(imageRef.start)
        },
        text = title,
        style = onboardingType.h1,
        color = ASBTheme.colors.onBackground
      )

      // The factory runs only when the ImageView is created, and update runs again on
      // recomposition; without update, later changes to variant or exposeImagePurpose would not
      // reach the view.
      AndroidView(
        modifier = Modifier.constrainAs(imageRef) {
          top.linkTo(titleRef.bottom)
          bottom.linkTo(lineRef.top)
          end.linkTo(centerGuideline)
        },
        factory = { context ->
          ImageView(context).apply {
            setImageResource(variant)
            // Decides whether accessibility services announce the image at all.
            importantForAccessibility = if (exposeImagePurpose) {
              View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
              View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
          }
        },
        update = { view ->
          view.setImageResource(variant)
          view.importantForAccessibility = if (exposeImagePurpose) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
          } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
          }
        }
      )

      CircularProgressIndex(
        Modifier.constrainAs(indexRef) {
          // Starting at the guideline puts the index in the right column, and linking both top and
          // bottom centres it on the image.
          start.linkTo(centerGuideline)
          top.linkTo(imageRef.top)
          bottom.linkTo(imageRef.bottom)
        },
        progress = progress,
        percent = progressIndex
      )

      Box(
        Modifier
          .background(ASBTheme.colors.onSurfaceLight)
          .fillMaxHeight(0.003F)
          .fillMaxWidth()
          .constrainAs(lineRef) {
            top.linkTo(indexRef.bottom)
            bottom.linkTo(rPrimaryRef.top)
          }
      )

      // pluralCount both selects the plural form and fills the string's format argument, so a
      // count of 1 and a count of 3 can use different wordings.
      val tertiary = LocalContext.current.resources
        .getQuantityString(R.plurals.ssp_issues_found, pluralCount, pluralCount)

      Text(
        modifier = Modifier
          .padding(top = dimensionResource(id = R.dimen.onboarding_card_elevation))
          .constrainAs(rPrimaryRef) {
            top.linkTo(lineRef.bottom)
            bottom.linkTo(rSecondaryRef.top)
          },
        text = tertiary,
        style = onboardingType.subtitle2,
        color = ASBTheme.colors.critical
      )

      Text(
        modifier = Modifier
          .padding(vertical = dimensionResource(id = R.dimen.onboarding_card_elevation))
          .constrainAs(rSecondaryRef) {
            top.linkTo(rPrimaryRef.bottom)
          },
        text = accentText,
        style = onboardingType.subtitle2,
        color = ASBTheme.colors.accent
      )

      AnimatedVisibility(
        modifier = Modifier
          .padding(vertical = dimensionResource(id = R.dimen.onboardingv3_btn_continue_text_padding))
          .constrainAs(rContinueRef) {
            // The continue button is centred under the primary text and pinned to the card's
            // bottom edge.
            centerHorizontallyTo(rPrimaryRef)
            bottom.linkTo(parent.bottom)
          },
        visible = hideSkip,
        enter = fadeIn()
      ) {
        // ContinueButtonAnimation returns a function, which is called here with this
        // AnimatedVisibility scope as its argument.
        ContinueButtonAnimation(onContinueClicked)(this)
      }
    }
  }
}
