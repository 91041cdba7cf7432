package com.torbelix.android.foreground.cards

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** An action a card button runs, known by its [key] (the action string of the card config). */
abstract class KeyedCardAction<C : StaticCardData>(val key: String) {
    abstract fun perform(container: View, card: C)

    override fun equals(other: Any?): Boolean =
        other is KeyedCardAction<*> && other.javaClass == javaClass && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = key
}

/** The "expire" action: marks the promo card expired and hides it. */
class ExpireAction : KeyedCardAction<PromoCard>("expire") {
    override fun perform(container: View, card: PromoCard) {
        CoroutineScope(Dispatchers.IO).launch {
            card.expire()
            card.visibility.postValue(false)
        }
    }
}
