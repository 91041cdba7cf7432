/*
 * Extends a lazy list with one item that builds the home card list from the promo deck and draws
 * each entry according to its runtime type. The caller's callbacks are bound to each card's
 * buttons, with the card passed back so the caller can tell which one acted. The hidden flag
 * drives the visibility animation of every card at once. The version card reads its identifiers
 * from crash reporting, the global props repository and the FCM manager while composing.
 */
package com.torbelix.android.composables.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.pager.ExperimentalPagerApi
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.foreground.cards.PromoCardDeck
import com.torbelix.android.foreground.cards.StaticCardData
import com.torbelix.android.foreground.cards.LoveTentaCardData
import com.torbelix.android.foreground.cards.VersionCardData
import com.torbelix.android.logic.firebase.CrashManager
import com.torbelix.android.logic.firebase.FcmManager
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository

/**
 *
 * Adds the home screen cards as a single LazyList item.
 * Each card is shown in a Column with its own AnimatedVisibility.
 *
 */

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
fun LazyListScope.homeScreenCards(
    promoCards: PromoCardDeck,
    hidden: Boolean,
    onPromoCardLearnMoreClicked: (PromoCard) -> Unit,
    onCardPositiveAction: (StaticCardData) -> Boolean,
    onCardNegativeAction: (StaticCardData) -> Unit,
    copyToClipboard: (label: String, content: String) -> Unit
) {
    // Putting all cards under one item makes the lazy list treat the whole group as a single entry
    // instead of one entry per card.
    item {
        // The scope survives recompositions and is cancelled when this item leaves composition, so
        // work launched through buildHomeScreenCardsList is tied to the item's lifetime.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        // The list is not remembered, so it is rebuilt on every recomposition of this item.
        val homeScreenCards = buildHomeScreenCardsList(promoCards, context, coroutineScope)
        // Log message is built but never emitted
        val logMessage = { "HomeScreen -> Cards -> homeScreenCards: $homeScreenCards" }

        Column(verticalArrangement = Arrangement.Top) {
            for (card in homeScreenCards) {
                // When hidden, alpha is forced to 0 so the content disappears at once while the
                // 150 ms vertical shrink collapses its space. When shown again, the fade starts
                // from 0 together with the vertical expand.
                AnimatedVisibility(
                    modifier = Modifier.alpha(if (hidden) 0f else 1f),
                    visible = !hidden,
                    enter = fadeIn(initialAlpha = 0f) + expandVertically(),
                    exit = shrinkVertically(animationSpec = tween(150))
                ) {
                    // Any card type not matched here falls to the else branch and draws nothing
                    // inside its animated wrapper.
                    when (card) {

                        is LoveTentaCardData -> {
                            LoveTentaCard(
                                staticCardData = card,
                                onPositiveAction = { onCardPositiveAction(card) },
                                onNegativeAction = { onCardNegativeAction(card) }
                            )
                        }

                        // Version Card
                        is VersionCardData -> {
                            // A null user or installation id becomes an empty string so the card
                            // always gets text, while the FCM token is passed as it is.
                            val crashlyticsUser =
                                CrashManager.getCrashlyticsUser(LocalContext.current) ?: ""
                            val trackingInstallationId =
                                retrieveGlobalPropsRepository().getTrackingInstallationId() ?: ""
                            val fcmToken = FcmManager.FCMToken
                            HomeScreenVersionCard(
                                onClickCard = { onCardPositiveAction(card) },
                                copyToClipboard = copyToClipboard,
                                crText = crashlyticsUser,
                                fbaText = trackingInstallationId,
                                fcmText = fcmToken
                            )
                        }

                        // Static Promo Card
                        is PromoCard -> {
                            // Dismiss goes to the positive callback and close goes to the negative
                            // callback, so the caller handles a promo card through the same two
                            // paths as the other cards.
                            PromoCard(
                                promoModelCard = card,
                                onLearnMore = { onPromoCardLearnMoreClicked(card) },
                                onDismiss = { onCardPositiveAction(card) },
                                onClose = { onCardNegativeAction(card) }
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
