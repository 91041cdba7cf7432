package com.torbelix.android.composables.commons

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

/** The progress bar lambda on a background-coloured surface. */
@Suppress("ClassName")
internal class ComposableSingletonsCircularProgressBarKt2 {

    companion object {

        /**
         * Reads progressBar through its holder object, so the holder stays the one place where the
         * bar content is defined.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Surface(
                    color = ASBTheme.colors.background,
                    content = ComposableSingletonsCircularProgressBarKt.progressBar,
                )
            }

    }
}
