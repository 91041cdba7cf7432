/*
 * Constraints for the file list. The list spans the parent's full width, and its top attaches to
 * the bottom of the referenced element. ConstraintLayoutContent passes the bar's ref as that
 * element, so the list always starts directly below the bar.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FilesListConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(reference.bottom)
        width = Dimension.fillToConstraints
    }
}
