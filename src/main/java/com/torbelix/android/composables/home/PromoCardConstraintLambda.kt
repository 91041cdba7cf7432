@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.ui.theme.GreenRippleTheme

/**
 * Class implementation of the lambda passed to the [ConstraintLayout] providing the UI
 * for the Promotional Card
 */
class PromoCardConstraintLambda(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val promoCard: PromoCard,
    private val onInfoClick: () -> Unit,
    private val showReadButton: Boolean,
    private val onMarkRead: () -> Unit,
    private val readState: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val context: Context
) {

    /**
     * Invocation of this lambda will execute the code within, which uses the Jetpack Compose DSL to
     * compose and show the UI
     */
    @Composable
    operator fun invoke() {
        scope.apply {
            // The hash is read before reset, so a change in helpers made during this pass can be
            // detected afterwards.
            val previousHelpersHashCode = helpersHashCode
            // This clears the refs and helpers from the previous pass, so createRefs starts fresh
            // on each recomposition.
            reset()
            val (infoRef, contentRef) = createRefs()
            // Green is the default ripple for the card body. The dismiss button overrides it.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                PromoCardBodyLambda(
                    promoCard, scope, onInfoClick, infoRef, contentRef, showReadButton, onMarkRead,
                    readState, onDismiss, context
                )()
            }
            // onLayoutChanged runs only when the helpers differ from the previous pass, not on
            // every recomposition.
            if (helpersHashCode != previousHelpersHashCode) {
                onLayoutChanged()
            }
        }
    }
}
