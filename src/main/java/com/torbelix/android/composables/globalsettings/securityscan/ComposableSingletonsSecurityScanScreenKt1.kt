package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The landscape list's issues title, passed title and footer logo: the same as the portrait ones
// (issuesTitle, passedTitle, footerLogo), read when composed.
@Suppress("ClassName")
internal class ComposableSingletonsSecurityScanScreenKt1 {
    companion object {
        @JvmField
        val INSTANCE: @Composable AnimatedVisibilityScope.() -> Unit =
            { ComposableSingletonsSecurityScanScreenKt.issuesTitle(this) }
    }
}

@Suppress("ClassName")
internal class ComposableSingletonsSecurityScanScreenKt2 {
    companion object {
        @JvmField
        val INSTANCE: @Composable AnimatedVisibilityScope.() -> Unit =
            { ComposableSingletonsSecurityScanScreenKt.passedTitle(this) }
    }
}

@Suppress("ClassName")
internal class ComposableSingletonsSecurityScanScreenKt3 {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit =
            { ComposableSingletonsSecurityScanScreenKt.footerLogo(this) }
    }
}
