/*
 * Composes a landscape page inside an existing ConstraintLayout scope: a header region, a content
 * region with buttons, a thin divider line and an animated close button. Each composition captures
 * the scope's helpers hash, resets the scope and creates four fresh references, one per piece. The
 * header and content each open a nested ConstraintLayout filled by CmPageDefaultLandscapeLayout or
 * CmPageDefaultLandscapeButtons, and both receive the same onScopeChanged callback. After all four
 * pieces are composed, the current helpers hash is compared with the captured one, and
 * onScopeChanged fires only when they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import android.text.SpannableStringBuilder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Container for landscape-mode layout version.
 *
 * @param scope scope of the parent constraint layout the elements are placed in.
 * @param onScopeChanged invoked when the helpers of [scope] changed while composing the content.
 */
internal class LandscapeLayoutContent(

    private val scope: ConstraintLayoutScope,
    private val onScopeChanged: () -> Unit,
    private val visible: Boolean?,
    private val title: String?,
    private val tint: Color?,
    private val icon: Painter?,
    private val subtitle: String?,
    private val badgeCount: Int?,
    private val onSelect: (String) -> Unit,
    private val spannableText: SpannableStringBuilder?,
    private val hint: String?,
    private val caption: String?,
    private val enabled: Boolean?,
    private val description: String?,
    private val onNavigate: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = scope.run {

        // Captured before reset so that the end of invoke can detect whether composing the pieces
        // changed the scope's helpers.
        val helpersHashCode = helpersHashCode
        // Runs before createRefs, so the references below are created on a freshly reset scope on
        // every composition.
        reset()

        // One reference per piece; the header and the line are positioned relative to contentId,
        // so all four must come from this same call.
        val (headerId, contentId, lineRefId, closeId) = createRefs()
        val cmPageHeader = @Composable {

            val cmPageContentScroll = rememberScrollState()
            val cmPageContentMod = Modifier
                .padding(dimensionResource(R.dimen.cm_page_content_side))
                .fillMaxSize()
                .scrollable(cmPageContentScroll, Orientation.Vertical, enabled = true)
            // The header sits to the end of the content, with its top and bottom tied to the
            // content's top and bottom, while wrapContent keeps its own measured height.
            val cmPageScopeMod = cmPageContentMod.constrainAs(headerId) {

                start.linkTo(contentId.end)
                top.linkTo(contentId.top)
                end.linkTo(parent.end)
                bottom.linkTo(contentId.bottom)
                height = Dimension.wrapContent
            }
            ConstraintLayout(cmPageScopeMod) {

                CmPageDefaultLandscapeLayout(this, onScopeChanged, title, tint, icon, subtitle, badgeCount, onSelect,
                    spannableText, hint)()
            }
        }
        val cmPageContent = @Composable {

            val cmPageDetailsMod = Modifier.constrainAs(
                ref = contentId,
                constrainBlock = CmPageLandscapeFillParent)
            // The start and end padding share one value; the bottom reuses the side dimension, and
            // only the top uses cm_page_content_padding.
            val horizontalPadding = dimensionResource(R.dimen.cm_page_content_side)
            val contentMod = cmPageDetailsMod.padding(
                start = horizontalPadding, top = dimensionResource(R.dimen.cm_page_content_padding),
                end = horizontalPadding, bottom = dimensionResource(R.dimen.cm_page_content_side))
            ConstraintLayout(contentMod) {

                CmPageDefaultLandscapeButtons(this, onScopeChanged, caption, enabled, description, onNavigate,
                    onRetry)()
            }
        }
        val line = @Composable {

            // fillToConstraints stretches the line between the parent's start and end, and its top
            // is tied to the content's top.
            val spacerMod = Modifier.constrainAs(lineRefId) {

                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(contentId.top)
                width = Dimension.fillToConstraints
            }
                .alpha(0.5f)
                .background(ASBTheme.colors.onBackgroundLight)
                .height(dimensionResource(R.dimen.spc_spacer_height))
            Spacer(spacerMod)
        }
        val closeButton = @Composable {

            // A null visible is treated as hidden, so the close button only appears when visible
            // is true.
            val visible = visible ?: false
            // TopEndToParentConstraints pins the button to the parent's top-end corner.
            val animScopeMod = Modifier.constrainAs(closeId, TopEndToParentConstraints)
            AnimatedVisibility(visible = visible, modifier = animScopeMod) {

                val buttonMod = Modifier.size(dimensionResource(R.dimen.icon_size_large))
                IconButton(onClick = onDismiss, buttonMod) {

                    Icon(painterResource(R.drawable.ic_cm_close), stringResource(R.string.common_close))
                }
            }
        }

        // The pieces compose in this order, and the hash comparison below runs only after all four
        // have been composed.
        cmPageHeader()
        cmPageContent()
        line()
        closeButton()
        // this@run names the scope's current hash, which the local captured before reset would
        // otherwise shadow.
        if (this@run.helpersHashCode != helpersHashCode) {
            onScopeChanged()
        }
    }
}
