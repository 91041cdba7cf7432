/*
 * Constraint block that pins an element to the parent's bottom edge and stretches it across the
 * full width between parent start and end.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val ButtonConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
    width = Dimension.fillToConstraints
}
