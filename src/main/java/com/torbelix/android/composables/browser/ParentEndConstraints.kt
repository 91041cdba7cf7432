package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Align to parent end constraints
 */
internal val ParentEndConstraints: ConstrainScope.() -> Unit
    get() = {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
