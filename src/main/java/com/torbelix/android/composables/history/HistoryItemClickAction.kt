/*
 * Binds one history entry to a click callback, producing a no-argument handler.
 */
package com.torbelix.android.composables.history

import com.torbelix.android.sync.models.ZoneHistory

fun HistoryItemClickAction(
    onItemClick: (ZoneHistory) -> Unit,
    history: ZoneHistory
): () -> Unit = { onItemClick(history) }
