/*
 * Anchors a child to the parent's bottom and to both horizontal edges; its size is left to
 * TestTagHelper.applyDimension, exactly as in DeletedBottomConstraints.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.globalsettings.securityscan.TestTagHelper

private object EmptyBottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            TestTagHelper.applyDimension(Dimension.Companion, scope)
        }
    }
}
