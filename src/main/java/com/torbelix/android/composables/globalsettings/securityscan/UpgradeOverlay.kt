package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** The scan header's upgrade button for users without Pro, shown inside its AnimatedVisibility. */
@Composable
fun AnimatedVisibilityScope.UpgradeOverlay(onUpgradePressed: () -> Unit) =
    with(AnimatedButtonContent(onUpgradePressed)) { Content() }
