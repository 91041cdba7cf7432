package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope

/** Pins the element to the parent's top end corner. */
internal object CmPageDefaultPortraitTopEndCorner : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        // Only top and end are linked, so the element keeps its own size.
        cs.top.linkTo(cs.parent.top)
        cs.end.linkTo(cs.parent.end)
    }
}
