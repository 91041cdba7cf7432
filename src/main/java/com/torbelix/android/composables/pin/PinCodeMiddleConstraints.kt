package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Applies constraint adjustments for an element placed between two references in the `PinCode` ConstraintLayout.
 *
 * This [Lambda] object is invoked within a `ConstraintLayout` composable and sets
 * up the necessary constraints based on the given references.
 *
 * @param startReference The reference whose end the start of this element is linked to; its top and bottom are also used.
 * @param endReference The reference whose start the end of this element is linked to.
 */
internal class PinCodeMiddleConstraints(
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference
    ) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    /**
     * Called when this [Function1] is invoked. Contains the logic to set the constraints
     * in the ConstraintLayout.
     *
     * @param scope The ConstrainScope on which the constraints should be applied on.
     */
    override fun invoke(scope: ConstrainScope) {
        // Vertical bounds come only from startReference, so this element shares its row.
        // endReference only sets where the horizontal span ends.
        with(scope) {
            //  Link the start to the associated resource's end
            start.linkTo(startReference.end)
            //  Link the end to the associated resource's start
            end.linkTo(endReference.start)
            //  Link the top and bottom to the associated resource's top and bottom
            top.linkTo(startReference.top)
            // With top and bottom both on startReference and fillToConstraints height, this
            // element matches startReference's height.
            bottom.linkTo(startReference.bottom)
            //  Constrain the height and width to fill the content
            height = Dimension.fillToConstraints
            // The width is the gap between the references. For example, an end at 100px and a
            // start at 180px gives 80px.
            width = Dimension.fillToConstraints
        }
    }
}
