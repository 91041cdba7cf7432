/*
 * Turns an item key selector into a lookup by index; the index must lie within items.
 */
package com.torbelix.android.composables.history

fun HistoryItemKeyLambda(
    keySelector: (Any?) -> Any,
    items: List<Any?>
): (Int) -> Any = {
    val item = items[it]
    keySelector(item)
}
