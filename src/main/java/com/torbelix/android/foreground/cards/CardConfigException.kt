package com.torbelix.android.foreground.cards

/** A card, split or notification whose remote config cannot be used. */
class CardConfigException(message: String) : Exception(message)
