package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Stretches a bottom-anchored element between its start and end links. */
internal object TestTagHelper {
    fun applyDimension(dimension: Dimension.Companion, scope: ConstrainScope) {
        scope.width = dimension.fillToConstraints
    }
}
