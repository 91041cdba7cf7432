/*
 * A selector that ignores its item and always returns null.
 */
package com.torbelix.android.composables.history

val NoItemKey: (Any?) -> Nothing? = { null }
