package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Class implementation of the lambda providing the brand colored [Button] of the promo card.
 *
 * @property onClick The action invoked when the button is clicked.
 * @property promoCard The [PromoCard] whose content is shown inside the button.
 * @property context The context handed to the button content.
 */
class PromoCardButtonLambda(
    private val onClick: () -> Unit,
    private val promoCard: PromoCard,
    private val context: Context
) {

    /**
     * Invocation of this lambda will execute the code within, which uses the Jetpack Compose DSL to
     * compose and show the UI
     */
    @Composable
    operator fun invoke() {
        // The corner radius reuses the reset dialog button dimension, so both buttons keep the
        // same rounding.
        val shape = RoundedCornerShape(
            dimensionResource(R.dimen.reset_dialog_button_corner_shape)
        )
        // The brand background is paired with onBrand content so the label contrast follows the
        // theme.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = ASBTheme.colors.brand,
            contentColor = ASBTheme.colors.onBrand
        )
        Button(onClick = onClick, shape = shape, colors = colors) {
            // The content gets the same promoCard and context, so the label reflects this card.
            PromoCardButtonContent(promoCard, context)
        }
    }
}
