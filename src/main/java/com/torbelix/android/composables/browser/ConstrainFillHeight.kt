/*
 * Links all four edges of an element to the parent. No width or height is set, so sizing stays at
 * the layout's default.
 */
package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainFillHeight : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) =
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
}
