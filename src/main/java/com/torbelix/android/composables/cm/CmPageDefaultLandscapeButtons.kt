/*
 * Lays out an optional title beside a rounded call-to-action button, plus an empty animated slot,
 * inside a ConstraintLayoutScope supplied by the caller. Each invocation snapshots the scope's
 * helpersHashCode, resets the scope, creates three references, places the children and then calls
 * onLayoutChanged if the hash moved. Constraint objects are remembered and keyed on the references
 * they read, so recompositions reuse them. The suppression lets the file use members that are not
 * otherwise visible, such as helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.cm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.ui.R

class CmPageDefaultLandscapeButtons(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val title: String?,
    private val showDescription: Boolean?,
    private val description: String?,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // Read before reset so the check at the end compares this composition's helpers
            // against the previous ones.
            val prevId = scope.helpersHashCode
            // Clearing the scope first lets createRefs and the chain helper be rebuilt in the same
            // order on every composition.
            scope.reset()
            val (titleRef, ctaRef, descRef) = createRefs()
            // A packed chain keeps the title and button next to each other and centres them as one
            // group.
            createHorizontalChain(titleRef, ctaRef, chainStyle = ChainStyle.Packed)
            val titleConstraint = remember(ctaRef) {
                CmPageLandscapeEndToReferenceStart(ctaRef)
            }
            AnimatedVisibility(
                visible = title != null,
                modifier = Modifier.constrainAs(titleRef, titleConstraint)
            ) {
                // The returned composable is invoked with the AnimatedVisibilityScope receiver.
                CmPageLandscapeClickableText(title, onSecondaryClick)(this)
            }
            val descConstraint = remember(titleRef) {
                ReferenceBoundsConstraints(titleRef)
            }
            // A null showDescription counts as hidden.
            AnimatedVisibility(
                visible = showDescription ?: false,
                modifier = Modifier.constrainAs(descRef, descConstraint)
            ) {
            }
            // The description becomes the button label, and a null description gives an empty
            // label.
            val ctaText = description ?: ""
            val ctaPadding = dimensionResource(id = R.dimen.actionbutton_padding)
            // Keyed on title as well as titleRef, because the button's constraints are built from
            // whether a title exists.
            val ctaConstraint = remember(title, titleRef) {
                LabelConstraints(title, titleRef)
            }
            RoundedButton(
                modifier = Modifier.constrainAs(ctaRef, ctaConstraint),
                text = ctaText,
                verticalPadding = ctaPadding,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.cm_page_radius)),
                onClick = onPrimaryClick
            )
            // Notify when the helpers changed during this composition
            if (scope.helpersHashCode != prevId) {
                // Fires only when the helpers differ from the snapshot, not on every
                // recomposition.
                onLayoutChanged()
            }
        }
    }
}
