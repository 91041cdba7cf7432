/*
 * Supplies each history entry's id as its list key.
 */
package com.torbelix.android.composables.history

import com.torbelix.android.sync.models.ZoneHistory

val HistoryKeySelector: (ZoneHistory) -> Any = { it.id }
