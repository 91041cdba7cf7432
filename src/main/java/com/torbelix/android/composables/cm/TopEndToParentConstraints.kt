package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A default set of [ConstrainScope] constraints for top-end corner-alignment.
 */
internal object TopEndToParentConstraints : (ConstrainScope) -> Unit {
    /**
     * Only top and end are linked, so the element keeps its own size in that corner.
     */
    override fun invoke(scope: ConstrainScope): Unit = scope.run {

        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
