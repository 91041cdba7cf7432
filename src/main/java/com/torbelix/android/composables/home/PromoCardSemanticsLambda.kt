package com.torbelix.android.composables.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Class implementation of the semantics lambda of the [ConstraintLayout], registering the
 * [Measurer] as design info provider.
 *
 * @property measurer [Measurer] of the [ConstraintLayout] set as design info provider.
 */
class PromoCardSemanticsLambda(private val measurer: Measurer) {

    /**
     * Sets [measurer] as the design info provider of [semantics].
     */
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // This exposes the measurer through the semantics tree, so tooling can query this layout's
        // constraint design info.
        semantics.setDesignInfoProvider(measurer)
    }
}
