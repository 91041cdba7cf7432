/*
 * Builds a two-column landscape page around a vertical guideline at half the width, using the same
 * snapshot, reset and notify cycle on the caller's ConstraintLayoutScope. It places an uppercased
 * title, an optional icon, a subtitle and one body block, each positioned by a remembered
 * constraint object relative to the guideline and to its neighbours' references. Exactly one body
 * form is composed: the string resource if messageResId is set, otherwise the spanned text in a
 * platform view, otherwise the plain fallback text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.cmPageType

class CmPageDefaultLandscapeLayout(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val title: String?,
    private val titleColor: Color?,
    private val icon: Painter?,
    private val subtitle: String?,
    private val messageResId: Int?,
    private val onLinkClick: (String) -> Unit,
    private val spannedText: SpannableStringBuilder?,
    private val fallbackText: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            val prevId = scope.helpersHashCode
            scope.reset()
            // 0.5f is a fraction of the parent width, so the guideline splits the layout into
            // equal halves.
            val startGuideline = createGuidelineFromStart(0.5f)
            val (panelRef, headerRef, captionRef, contentRef) = createRefs()
            val headerConstraint = remember(startGuideline, headerRef) {
                CmPageLandscapeEndAnchorAboveReference(headerRef, startGuideline)
            }
            // Title
            val labelTitle = title?.toUpperCase(Locale.current) ?: ""
            Text(
                text = labelTitle,
                modifier = Modifier.constrainAs(panelRef, headerConstraint),
                color = titleColor ?: ASBTheme.colors.critical,
                style = cmPageType.h1
            )
            // Icon
            icon?.also {
                val iconConstraint = remember(startGuideline, panelRef) {
                    CmPageLandscapeEndAnchorBelowReference(panelRef, startGuideline)
                }
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(headerRef, iconConstraint),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
            // Subtitle
            val subtitleText = subtitle ?: ""
            // The subtitle's constraints read both the title and the body references, so all three
            // keys can invalidate it.
            val subtitleConstraint = remember(startGuideline, panelRef, contentRef) {
                CmPageLandscapeStartAnchorBetweenReferences(panelRef, contentRef, startGuideline)
            }
            Text(
                text = subtitleText,
                modifier = Modifier.constrainAs(captionRef, subtitleConstraint),
                color = ASBTheme.colors.onBackground,
                style = cmPageType.h2
            )
            // Text
            messageResId?.apply {
                // The body is drawn at a fixed 16sp size through LinkifyString, and link taps go
                // to onLinkClick.
                val linkifyConstraint = remember(startGuideline, captionRef) {
                    CmPageLandscapeStartAnchorBelowReference(captionRef, startGuideline)
                }
                LinkifyString(
                    modifier = Modifier.constrainAs(contentRef, linkifyConstraint),
                    textRes = messageResId,
                    textSize = 16.0f,
                    color = ASBTheme.colors.onBackground,
                    onLinkPressed = onLinkClick
                )
            } ?: spannedText?.apply {
                val spannedConstraint = remember(startGuideline, captionRef) {
                    CmPageLandscapeStartAnchorBelowReferenceAlt(captionRef, startGuideline)
                }
                // The spanned text goes through a view factory, so the theme colour is passed as
                // an ARGB int instead of a Compose Color.
                AndroidView(
                    factory = CmPageLandscapeTextViewFactory(this, ASBTheme.colors.onBackground.toArgb()),
                    modifier = Modifier.constrainAs(contentRef, spannedConstraint)
                )
            } ?: run {
                // This branch is reached only when both messageResId and spannedText are null, and
                // a null fallbackText shows as empty.
                val fallbackConstraint = remember(startGuideline, captionRef) {
                    CmPageLandscapeStartAnchorFillParentEnd(captionRef, startGuideline)
                }
                Text(
                    text = fallbackText ?: "",
                    modifier = Modifier.constrainAs(contentRef, fallbackConstraint),
                    color = ASBTheme.colors.onBackground,
                    style = cmPageType.body1
                )
            }
            // Notify when the helpers changed during this composition
            if (scope.helpersHashCode != prevId) {
                // Called only when this composition changed the scope's helpers.
                onLayoutChanged.invoke()
            }
        }
    }
}
