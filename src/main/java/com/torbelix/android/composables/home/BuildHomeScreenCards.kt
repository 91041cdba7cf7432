package com.torbelix.android.composables.home

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.torbelix.android.foreground.cards.PromoCardDeck
import com.torbelix.android.repo.main.models.ACardModel
import kotlinx.coroutines.CoroutineScope

/**
 * [List<ACardModel>] builder.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
fun buildHomeScreenCardsList(
    promoCards: PromoCardDeck,
    context: Context,
    coroutineScope: CoroutineScope
): List<ACardModel> = buildHomeScreenCardsListDefault(
    promoCards = promoCards,
    context = context,
    coroutineScope = coroutineScope
)
