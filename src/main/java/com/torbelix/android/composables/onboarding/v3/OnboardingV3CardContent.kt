/*
 * Builds one onboarding card from values fixed at construction and draws it when the instance is
 * invoked as a composable. The outer layout's ConstraintLayoutScope and the card's reference are
 * passed in, so invoke() must run inside that same outer layout's content. Inside the card, a
 * nested ConstraintLayout stacks eight elements in a vertical chain. The visible flag switches
 * between a usable skip button and a fading-in confirmation button. The highlighted flag and step
 * together pick which animated drawable plays.
 */
package com.torbelix.android.composables.onboarding.v3

import android.graphics.drawable.Animatable
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.composables.commons.CircularProgressIndex
import com.torbelix.android.composables.commons.SkipButton
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

// Card shown on the portrait onboarding screen, placed in the outer constraint layout.
internal class OnboardingV3CardContent(
  private val scope: ConstraintLayoutScope,
  private val cardRef: ConstrainedLayoutReference,
  private val visible: Boolean,
  private val onSkip: () -> Unit,
  private val step: Int,
  private val highlighted: Boolean,
  private val title: String,
  private val progress: Float,
  private val progressSteps: Int,
  private val issueCount: Int,
  private val accentText: String,
  private val onAction: () -> Unit
) {

  /**
   * Reads only constructor values, so a change in any of them needs a new instance to show up.
   */
  @Composable
  operator fun invoke() {
    // The card gets its margin from padding before constrainAs, so the margin sits inside the
    // constrained bounds.
    Card(
        modifier =
            with(scope) {
              Modifier.padding(dimensionResource(AppResources.dimen.onboarding_card_margin))
                .constrainAs(cardRef) {
                  // Linking all four sides to the parent centres the card in the outer layout on
                  // both axes.
                  top.linkTo(parent.top)
                  bottom.linkTo(parent.bottom)
                  start.linkTo(parent.start)
                  end.linkTo(parent.end)
                }
            },
        shape =
            RoundedCornerShape(dimensionResource(AppResources.dimen.onboarding_card_corner_radius)),
        backgroundColor = ASBTheme.colors.surface,
        elevation =
            dimensionResource(AppResources.dimen.onboarding_card_elevation))
    {
      // Each child links its top to the element above and its bottom to the element below, from
      // the skip button down to the parent bottom. Reordering an element means changing both of
      // its links and those of its neighbours.
      ConstraintLayout {
        // Creates eight references in one destructuring call, one for each child laid out below.
        val (skipRef, viewRef, titleRef, progressRef, boxIndRef, issuesRef, optimumsRef, buttonRef) = createRefs()
        // The skip button and the final button never both show: when visible is true the skip
        // button is fully transparent and disabled, and when it is false the skip button is opaque
        // and enabled.
        SkipButton(
          modifier = Modifier
            .padding(dimensionResource(AppResources.dimen.onboarding_skip_margin))
            .alpha(if (visible) 0f else 1f)
            .constrainAs(skipRef) {
              top.linkTo(parent.top)
              end.linkTo(parent.end)
            },
          enabled = !visible,
          onSkipPressed = onSkip)
        // The factory only creates the view and sets its background. The update block sets the
        // background again, casts it to Animatable and starts it, so playback begins in update.
        AndroidView(
          factory = { context ->
            val view = AppCompatImageView(context)
            // Animation for the current onboarding step
            val id = when {
              // highlighted is checked first and wins over any step. For example, step 0 with
              // highlighted false picks the first-to-second animation, and step 2 or higher with
              // highlighted false falls to the else branch.
              highlighted -> AppResources.drawable.onboarding_highlight_third_anim
              step == 0 -> AppResources.drawable.onboarding_first_to_second_anim
              step == 1 -> AppResources.drawable.onboarding_second_to_third_anim
              else -> AppResources.drawable.onboarding_highlight_second_to_third_anim
            }
            view.setBackgroundResource(id)
            view
          },
          modifier = Modifier.constrainAs(viewRef) {
            // Fills the space between the skip button and the title, so the animation takes up
            // whatever height the other chain elements leave.
            top.linkTo(skipRef.bottom)
            bottom.linkTo(titleRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
          },
          update = {
            val id = when {
              // Same selection as the factory; the two when blocks must stay in sync or the
              // drawable would change once update runs.
              highlighted -> AppResources.drawable.onboarding_highlight_third_anim
              step == 0 -> AppResources.drawable.onboarding_first_to_second_anim
              step == 1 -> AppResources.drawable.onboarding_second_to_third_anim
              else -> AppResources.drawable.onboarding_highlight_second_to_third_anim
            }
            it.setBackgroundResource(id)
            val drawable = it.background as Animatable
            drawable.start()
          })
        // Horizontal and vertical padding keep the title away from the card edges and from its
        // neighbours in the chain.
        Text(
          modifier = Modifier
            .padding(
              horizontal = dimensionResource(AppResources.dimen.onboardingv3_padding_horizontal),
              vertical = dimensionResource(AppResources.dimen.onboardingv3_padding_vertical)
            )
            .constrainAs(titleRef) {
              top.linkTo(viewRef.bottom)
              bottom.linkTo(progressRef.top)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            },
          text = title,
          style = onboardingType.h1,
          color = ASBTheme.colors.onBackground
        )
        // progress and progressSteps are passed through unchanged.
        CircularProgressIndex(
          modifier = Modifier.constrainAs(progressRef) {
            top.linkTo(titleRef.bottom)
            bottom.linkTo(boxIndRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
          },
          progress = progress,
          percent = progressSteps)
        // A thin filled bar used as a divider, drawn at 0.3 percent of the available height and
        // the full width, below the top padding.
        Box(
          modifier = Modifier
            .padding(top = dimensionResource(AppResources.dimen.onboardingv3_padding_vertical))
            .background(ASBTheme.colors.onSurfaceLight)
            .fillMaxHeight(0.003f)
            .fillMaxWidth()
            .constrainAs(boxIndRef) {
              top.linkTo(progressRef.bottom)
              bottom.linkTo(issuesRef.top)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            }
        )
        // issueCount is passed twice: once to pick the plural form and once as the format
        // argument. A count of 1 picks the singular form and inserts 1.
        Text(
          modifier = Modifier
            .padding(top = dimensionResource(AppResources.dimen.onboardingv3_padding_vertical))
            .constrainAs(issuesRef) {
              top.linkTo(boxIndRef.bottom)
              bottom.linkTo(optimumsRef.top)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            },
          text = LocalContext.current.resources.getQuantityString(AppResources.plurals.ssp_issues_found, issueCount, issueCount),
          style = onboardingType.subtitle2,
          color = ASBTheme.colors.critical
        )
        // Padding applies on all four sides here, unlike the top-only padding on the issue text
        // above.
        Text(
          modifier = Modifier
            .padding(dimensionResource(AppResources.dimen.onboardingv3_padding_vertical))
            .constrainAs(optimumsRef) {
              top.linkTo(issuesRef.bottom)
              bottom.linkTo(buttonRef.top)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            },
          text = accentText,
          style = onboardingType.subtitle2,
          color = ASBTheme.colors.accent
        )
        // Only fades in on entry; no exit transition is given, so the default one applies when
        // visible becomes false.
        AnimatedVisibility(
          modifier = Modifier
            .padding(vertical = dimensionResource(AppResources.dimen.onboardingv3_padding_vertical))
            .constrainAs(buttonRef) {
              top.linkTo(optimumsRef.bottom)
              bottom.linkTo(parent.bottom)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            },
          enter = fadeIn(),
          visible = visible
        ) {
          // Centres the label on a primary-coloured background.
          Box(
            modifier = Modifier.background(ASBTheme.colors.primary),
            contentAlignment = Alignment.Center
          ) {
            // The click area is added after the padding, so only the padded text's area calls
            // onAction, and the label uses the shared dialog OK string.
            Text(
              modifier = Modifier
                .fillMaxWidth()
                .padding(
                  horizontal = dimensionResource(AppResources.dimen.onboardingv3_padding_horizontal),
                  vertical = dimensionResource(AppResources.dimen.onboardingv3_padding_vertical)
                )
                .clickable(onClick = onAction),
              text = stringResource(AppResources.string.dialog_ok),
              style = onboardingType.button,
              textAlign = TextAlign.Center,
              color = ASBTheme.colors.onPrimary
            )
          }
        }
      }
    }
  }
}
