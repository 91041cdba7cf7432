/*
 * Binds one history entry to a long-click callback, producing a no-argument handler.
 */
package com.torbelix.android.composables.history

import com.torbelix.android.sync.models.ZoneHistory

fun HistoryItemLongClickAction(
    onItemLongClick: (ZoneHistory) -> Unit,
    history: ZoneHistory
): () -> Unit = { onItemLongClick(history) }
