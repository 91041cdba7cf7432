/*
 * Places an action button, an animated loading row and an animated link caption inside a
 * ConstraintLayoutScope owned by the caller. The button is chained above the link, and the loading
 * row sits below the button. The file-level suppression gives access to internal ConstraintLayout
 * members such as helpersHashCode and reset. Content records the scope's helper hash, resets the
 * scope, then rebuilds refs and constraints. When the new hash differs from the recorded one, it
 * calls onLayoutChanged so the owner learns that the constraint set changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.ui.R as AppResources

class CmPageButtonContent(val layoutScope: ConstraintLayoutScope,
						  val onLayoutChanged: () -> Unit,
						  val buttonText: String?,
						  val onButtonClick: () -> Unit,
						  val isVisible: Boolean?,
						  val linkText: String?,
						  val onLinkClick: () -> Unit) {

	@Composable
	fun Content() {
		// This hash is captured before reset so it can be compared with the hash after the
		// constraints are rebuilt. Equal hashes mean nothing changed, and onLayoutChanged is
		// skipped.
		val invalidationStrategy = layoutScope.helpersHashCode
		layoutScope.reset()

		// constrainAs is only available inside the layout scope
		with(layoutScope) {
			// Layout Flow:
			var (linkRef, btnRef, loadRef) = layoutScope.createRefs()

			// Button Setup:
			val buttonStr = buttonText?: ""
			val btnPadding = dimensionResource(id = AppResources.dimen.actionbutton_padding)
			RoundedButton(modifier = Modifier
				.padding(top = dimensionResource(id = AppResources.dimen.cm_page_button_vpad))
				.constrainAs(ref = btnRef,
							 constrainBlock = CmPageDefaultPortraitFillAboveReference(linkRef)),
						  text = buttonStr,
						  verticalPadding = btnPadding,
						  shape = RoundedCornerShape(dimensionResource(id = AppResources.dimen.cm_page_radius)),
						  onClick = onButtonClick)

			// Loading Setup:
			AnimatedVisibility(visible = isVisible?: false,
							   modifier = Modifier.constrainAs(ref = loadRef,
															   constrainBlock = CmPageDefaultPortraitCenterBelowReference(btnRef)),
							   content = ComposableSingletonsCmPageDefault.muteCheckbox)

			// Links Setup
			AnimatedVisibility(visible = linkText != null,
							   modifier = Modifier.constrainAs(ref = linkRef,
															   constrainBlock = CmPageDefaultPortraitLinksAtParentBottom)) {
				// The caption helper returns a lambda, which is invoked here with the
				// AnimatedVisibility content scope as its argument.
				CmPageDefaultPortraitClickableCaption(linkText, onLinkClick)(this)
			}
		}

		// Layout Changed Check
		if (layoutScope.helpersHashCode != invalidationStrategy) onLayoutChanged()
	} // Content
}
