/*
 * Turns an item-based content-type selector into a lookup by index into items.
 */
package com.torbelix.android.composables.history

fun HistoryItemContentTypeLambda(
    contentTypeSelector: (Any?) -> Any?,
    items: List<Any?>
): (Int) -> Any? = {
    val item = items[it]
    contentTypeSelector(item)
}
