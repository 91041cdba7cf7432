/*
 * Constraint block that places a view below aboveReference's bottom and above bottomAnchor,
 * stretched horizontally from the parent's start edge to endAnchor.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class PromoCodeLandScapeButtonConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val bottomAnchor: HorizontalAnchor,
    private val endAnchor: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(endAnchor)
            top.linkTo(aboveReference.bottom)
            bottom.linkTo(bottomAnchor)
            // fillToConstraints sizes the width to the gap between parent.start and endAnchor, not
            // the content, so the view moves and resizes with endAnchor.
            width = Dimension.fillToConstraints
        }
    }
}
