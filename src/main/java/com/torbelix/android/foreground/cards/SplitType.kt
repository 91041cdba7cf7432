package com.torbelix.android.foreground.cards

import android.content.Context
import kotlinx.coroutines.flow.Flow

/** How a promo card chooses among its splits: by device locale or by user tier. */
enum class SplitType(private val factory: SplitFactory<*>) {
    LOCALE(LocaleSplitFactory()),
    USER(UserSplitFactory());

    fun getActiveSplit(context: Context, splits: ArrayList<Split>): Split? =
        factory.getActiveSplit(context, splits)

    fun loadActiveSplit(context: Context, splits: ArrayList<Split>): Flow<Split?> =
        factory.loadActiveSplit(context, splits)

    companion object {
        /** The type named by a card's "split_type"; an unknown name is a config error. */
        fun forName(name: String): SplitType =
            entries.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
                ?: throw CardConfigException("Unknown split type: $name")
    }
}
