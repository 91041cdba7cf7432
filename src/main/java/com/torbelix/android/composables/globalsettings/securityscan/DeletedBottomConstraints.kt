/*
 * Pins a child to the parent's bottom edge and to both side edges; the size step goes to
 * TestTagHelper.applyDimension, which gets the Dimension companion and this scope.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.globalsettings.securityscan.TestTagHelper

private object DeletedBottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            TestTagHelper.applyDimension(Dimension.Companion, scope)
        }
    }
}
