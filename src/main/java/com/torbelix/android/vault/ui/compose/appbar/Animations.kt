package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut

/** Transitions of the vault app bar's contextual icons. */
internal object Animations {
    val IconEnterTransition = fadeIn() + scaleIn()
    val IconExitTransition = fadeOut() + scaleOut()
}
