/*
 * Shows a remote promo as a home-screen card that fades in and out over 300 ms. Whether it shows
 * is held in one remembered MutableState<Boolean>, seeded from shouldHide(context). The same state
 * object goes to the content builder and to helpers such as closeCard and markReadClick, which
 * hide the card by setting it to false. The constraint extensions place the info icon beside the
 * content block. The label helpers read their text from the promo and show an empty string when it
 * is null.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.homeScreenCardType

/**
 * Home-screen card of a remote promo. The primary button calls onDismiss, the secondary ("read")
 * button hides the card and calls onClose, the info icon calls onLearnMore, and the close icon
 * expires the card.
 */
@Composable
fun PromoCard(
    promoModelCard: PromoCard,
    onLearnMore: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // Coroutines launched here are cancelled when PromoCard leaves the composition. closeCard is
    // suspending, so it needs a scope like this one to run.
    val scope = rememberCoroutineScope()
    // true while the card is shown
    val visible = remember { mutableStateOf(!promoModelCard.shouldHide(context)) }
    // visible is remembered without a key, so shouldHide is read only on the first composition,
    // and a new promoModelCard keeps the earlier state. When the state turns false, the content
    // fades out and is then removed from the composition.
    AnimatedVisibility(visible = visible.value, enter = fadeIn(tween(300)), exit = fadeOut(tween(300))) {
        Card(
            modifier = Modifier.padding(dimensionResource(R.dimen.card_component_separator)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
            backgroundColor = ASBTheme.colors.surface,
        ) {
            // PromoCardContent returns a lambda, which the trailing () invokes at once inside the
            // Card. The shared visible state is passed down so the content can hide the card.
            PromoCardContent(context, visible, promoModelCard, onDismiss, onClose, onLearnMore, scope, true)()
        }
    }
}

/**
 * Expires the card before hiding it. If expire throws, the state stays true and the card stays on
 * screen.
 */
internal suspend fun closeCard(card: PromoCard, state: MutableState<Boolean>) {
    card.expire()
    state.value = false
}

@Composable
internal fun PromoCardCloseIcon(card: PromoCard) {
    // A null closeTint gives Color(0), an ARGB int with zero alpha, so the icon draws fully
    // transparent. With a null contentDescription, accessibility services do not announce the
    // icon.
    Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = Color(card.closeTint ?: 0))
}

/**
 * Returns imageUrl unchanged, typed as Any?.
 */
internal fun PromoCardImageModel(card: PromoCard): Any? = card.imageUrl

/** Info icon and button row; onClick marks the card read, onLongClick opens the info. */
@Composable
internal fun ConstraintLayoutScope.PromoCardConstraintLayout(
    card: PromoCard,
    onDismiss: () -> Unit,
    dismissible: Boolean,
    onClick: () -> Unit,
    state: MutableState<Boolean>,
    onLongClick: () -> Unit,
    context: Context,
) {
    val (infoRef, contentRef) = createRefs()
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // Passing this gives the body the ConstraintLayoutScope it needs to constrain against
        // infoRef and contentRef. The returned lambda is invoked at once, inside the ripple
        // provider.
        PromoCardBodyLambda(card, this, onLongClick, infoRef, contentRef, dismissible, onClick, state, onDismiss, context)()
    }
}

/**
 * Linking both top and bottom to the content's edges centres the info icon vertically against the
 * content block.
 */
internal fun ConstrainScope.infoConstraints(contentRef: ConstrainedLayoutReference) {
    start.linkTo(parent.start)
    top.linkTo(contentRef.top)
    bottom.linkTo(contentRef.bottom)
}

/**
 * Only top and end are linked, so the content keeps its own width and sits in the top-end corner.
 */
internal fun ConstrainScope.contentConstraints() {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}

/**
 * Builds a new lambda on each call. It hides the card before running onMarkRead.
 */
internal fun markReadClick(readState: MutableState<Boolean>, onMarkRead: () -> Unit): () -> Unit = {
    readState.value = false
    onMarkRead()
}

@Composable
internal fun ReadButtonContent(promoCard: PromoCard) {
    Text(text = promoCard.negativeButton.orEmpty(), style = homeScreenCardType.button)
}

@Composable
internal fun PromoCardButtonContent(promoCard: PromoCard, context: Context) {
    // Unlike the read label, the positive label needs a context to resolve.
    Text(text = promoCard.getPositiveButton(context).orEmpty(), style = homeScreenCardType.button)
}
