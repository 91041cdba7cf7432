/*
 * Gathers the promo cards plus one card loaded from LoveTentaCardData and keeps those that are not
 * hidden for the context. It starts setup in the background for each kept promo card and returns
 * the list ordered by HomeFragment.CARD_COMPARATOR.
 */
package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.torbelix.android.foreground.cards.LoveTentaCardData
import com.torbelix.android.foreground.cards.PromoCard
import com.torbelix.android.foreground.cards.PromoCardDeck
import com.torbelix.android.foreground.cards.StaticCardData
import com.torbelix.android.fragments.main.HomeFragment
import com.torbelix.android.repo.main.models.ACardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
fun buildHomeScreenCardsListDefault(
    promoCards: PromoCardDeck,
    context: Context,
    coroutineScope: CoroutineScope,
): List<ACardModel> = arrayListOf<ACardModel>().also { cards ->
    val tempCards = arrayListOf<StaticCardData?>().apply {
        addAll(promoCards)
        add(LoveTentaCardData().load())
    }
    // Null entries are skipped. A card is added only after shouldHide returns, so a card whose
    // shouldHide throws is dropped by the catch.
    tempCards.forEach {
        if (it != null) {
            try {
                if (!it.shouldHide(context)) {
                    cards.add(it)
                    // setup runs in coroutineScope after the card is already in the list. A
                    // failure there is not caught by this try and does not remove the card.
                    if (it is PromoCard) coroutineScope.launch {
                        it.setup(context)
                    }
                }
            } catch (ignored: Exception) {
                // A card that fails to load is left out of the list
            }
        }
    }
    cards.sortWith(HomeFragment.CARD_COMPARATOR)
}
