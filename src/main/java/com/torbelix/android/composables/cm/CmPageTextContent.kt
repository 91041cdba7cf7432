/*
 * Lays out an uppercase title, an optional image, body text and one link area inside a
 * ConstraintLayoutScope owned by the caller. It uses the same reset, rebuild and hash-compare
 * sequence as the button content, so onLayoutChanged fires only when the constraints change. The
 * body is constrained between the title and the link area. Exactly one of three branches always
 * assigns the link area's ref: a resource string through LinkifyString when linkResId is set,
 * plain fallback text when neither a resource nor spanned text exists, or otherwise a TextView
 * hosting the spanned text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.cmPageType

class CmPageTextContent(val layoutScope: ConstraintLayoutScope,
						val onLayoutChanged: () -> Unit,
						val title: String?,
						val titleColor: Color?,
						val image: Painter?,
						val body: String?,
						val linkResId: Int?,
						val onLinkPressed: (id: String) -> Unit,
						val spannedText: SpannableStringBuilder?,
						val fallbackText: String?) {

	@Composable
	fun Content() {
		val invalidationStrategy = layoutScope.helpersHashCode
		layoutScope.reset()

		// constrainAs is only available inside the layout scope
		with(layoutScope) {
			// Layout Constraints
			var (titleRef, imgRef, bodyRef, btnRef) = layoutScope.createRefs()

			// Title Setup
			val titleStr = title?.toUpperCase(Locale.current) ?: ""
			// A null title becomes an empty string, and a null titleColor falls back to the
			// theme's critical color.
			Text(modifier = Modifier.constrainAs(ref = titleRef,
												 constrainBlock = CmPageDefaultPortraitFill),
				 text = titleStr,
				 color = titleColor?: ASBTheme.colors.critical,
				 style = cmPageType.h1)

			// Image Setup
			if (image != null) {
				// When image is null this step is skipped, so imgRef is created but never
				// constrained. The body anchors to the title in both cases, not to the image.
				Image(modifier = Modifier.constrainAs(ref = imgRef,
													  constrainBlock = CmPageDefaultPortraitTop(titleRef)),
					  painter = image,
					  contentDescription = null,
					  alignment = Alignment.Center,
					  contentScale = ContentScale.Fit)
			}

			// Body Setup
			val bodyStr = body?: ""
			Text(modifier = Modifier
				.padding(horizontal = dimensionResource(id = AppResources.dimen.cm_page_content_side))
				.constrainAs(ref = bodyRef,
							 constrainBlock = CmPageDefaultPortraitFillBetweenReferences(titleRef, btnRef)),
				 text = bodyStr,
				 color = ASBTheme.colors.onBackground,
				 style = cmPageType.h2)

			// Links Setup:
			if (linkResId != null) {
				LinkifyString(modifier = Modifier.constrainAs(ref = btnRef,
															  constrainBlock = CmPageDefaultPortraitLinkBelowReference(bodyRef)),
							  textRes = linkResId,
							  textSize = 16f,
							  color = ASBTheme.colors.onBackground,
							  onLinkPressed = onLinkPressed)

			} else if (spannedText == null) {
				Text(modifier = Modifier.constrainAs(ref = btnRef,
													 constrainBlock = CmPageDefaultPortraitFallbackTextBelowReference(bodyRef)),
					 text = fallbackText?: "",
					 color = ASBTheme.colors.onBackground,
					 style = cmPageType.body1)
			} else {
				// Branch precedence example: a linkResId of 5 with non-null spannedText still
				// takes the LinkifyString branch. Only a null linkResId with non-null spannedText
				// reaches this TextView. Its text color is converted to an ARGB int because the
				// Android view needs that form.
				AndroidView(modifier = Modifier.constrainAs(ref = btnRef,
															constrainBlock = CmPageDefaultPortraitSpannedTextBelowReference(bodyRef)),
							factory = CmPageDefaultPortraitTextViewFactory(text = spannedText,
												  textColor = ASBTheme.colors.onBackground.toArgb()))
			}
		}

		// Layout Changed Check
		if (layoutScope.helpersHashCode != invalidationStrategy) onLayoutChanged()
	} // Content
}
