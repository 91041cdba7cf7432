/*
 * Builds the promo card body inside a caller-supplied ConstraintLayoutScope. It draws an optional
 * clickable info icon and a right-aligned row holding an optional mark-read text button and a
 * brand-colored button. The caller must create infoRef and contentRef from this same scope before
 * invoking, since both modifiers attach to them through constrainAs. The icon is positioned
 * relative to contentRef. Clicking the text button runs markReadClick with readState and
 * onMarkRead, and onDismiss is wired to the brand button.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.BlackRippleTheme

/**
 * Class implementation of the lambda passed to the [ConstraintLayout] providing the contents of
 * the Promo Card
 */
class PromoCardBodyLambda(
    private val promoCard: PromoCard,
    private val scope: ConstraintLayoutScope,
    private val onInfoClick: () -> Unit,
    private val infoRef: ConstrainedLayoutReference,
    private val contentRef: ConstrainedLayoutReference,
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
        // The info icon is only shown when the card has an info URL
        if (!promoCard.infoUrl.isNullOrEmpty()) {
            // Both a null and an empty infoUrl skip this Image, so infoRef then gets no
            // constraints and no composable.
            Image(
                painter = painterResource(R.drawable.ic_info_outline),
                contentDescription = null,
                modifier = with(scope) {
                    // constrainAs only exists inside ConstraintLayoutScope, hence with(scope).
                    // Padding comes before size and clickable comes after it, so the touch target
                    // and the unbounded ripple (rememberRipple(false)) cover only the
                    // icon_size_med area, not the start padding.
                    Modifier
                        .padding(
                            start = dimensionResource(
                                R.dimen.card_component_separator_huge
                            )
                        )
                        .size(dimensionResource(R.dimen.icon_size_med))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(false),
                            onClick = onInfoClick
                        )
                        .constrainAs(infoRef) { infoConstraints(contentRef) }
                }
            )
        }
        // The constrained, full-width modifier is built inside the scope first. The top, end and
        // bottom padding is then appended after it, and let hands the finished chain to Row.
        with(scope) {
            Modifier
                .constrainAs(contentRef) { contentConstraints() }
                .fillMaxWidth()
        }
            .padding(
                top = dimensionResource(R.dimen.card_padding_horizontal),
                end = dimensionResource(R.dimen.card_padding_horizontal),
                bottom = dimensionResource(R.dimen.card_padding_horizontal)
            )
            .let {
                Row(
                    modifier = it,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both conditions must hold: the caller asks for the button and the card is
                    // not read yet. isRead() is re-evaluated on every recomposition, so the button
                    // disappears once the card reports being read.
                    if (showReadButton && promoCard.isRead().not()) {
                        // remember is keyed on onMarkRead only, so the click lambda is rebuilt
                        // when onMarkRead changes. A different readState instance alone keeps the
                        // old lambda.
                        TextButton(
                            onClick = remember(onMarkRead) { markReadClick(readState, onMarkRead) },
                            modifier = Modifier.padding(
                                end = dimensionResource(
                                    R.dimen.card_padding_horizontal
                                )
                            ),
                            shape = RoundedCornerShape(
                                dimensionResource(R.dimen.reset_dialog_button_corner_shape)
                            )
                        ) {
                            ReadButtonContent(promoCard)
                        }
                    }
                    // This overrides the ripple theme provided by the caller, but only for the
                    // brand button.
                    CompositionLocalProvider(
                        LocalRippleTheme provides BlackRippleTheme
                    ) {
                        // onDismiss becomes the button's onClick, so clicking the brand button
                        // calls onDismiss directly.
                        PromoCardButtonLambda(onDismiss, promoCard, context)()
                    }
                }
            }
    }
}
