package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The landscape list's issues title, passed title and footer logo: the same as the portrait ones
// (lambda_4..6), read when composed.
@Suppress("ClassName")
internal class ComposableSingletonsSecurityScanScreenKt1 {
    companion object {
        @JvmField
        val INSTANCE: @Composable AnimatedVisibilityScope.() -> Unit =
            { ComposableSingletonsSecurityScanScreenKt.lambda_4(this) }
    }
}

@Suppress("ClassName")
internal class ComposableSingletonsSecurityScanScreenKt2 {
    companion object {
        @JvmField
        val INSTANCE: @Composable AnimatedVisibilityScope.() -> Unit =
            { ComposableSingletonsSecurityScanScreenKt.lambda_5(this) }
    }
}

@Suppress("ClassName")
internal class ComposableSingletonsSecurityScanScreenKt3 {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit =
            { ComposableSingletonsSecurityScanScreenKt.lambda_6(this) }
    }
}
