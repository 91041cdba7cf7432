package com.torbelix.android.foreground.cards

import android.content.Context
import com.torbelix.android.utils.logd
import kotlinx.coroutines.flow.Flow

/** Picks the split of a promo card that applies, from the split key that [data] maps to. */
interface SplitFactory<T> {
    fun getSplitKey(context: Context, data: T?): String

    fun getActiveSplit(context: Context, splits: ArrayList<Split>): Split?

    fun loadActiveSplit(context: Context, splits: ArrayList<Split>): Flow<Split?>
}

/** Debug log of a split factory; the receiver tags the call site. */
internal fun Int.debugMessage(message: () -> Any?) = logd(message)
