/*
 * Extracts the text between two markers, returning null instead of throwing.
 */
package com.torbelix.android.utils

fun String.substringBetween(open: String?, close: String?): String? {
    if (isBlank() || open.isNullOrBlank() || close.isNullOrBlank()) return null
    val start = indexOf(open)
    if (start == -1) return null
    // The close search starts after open, so "a[b]c" with "[" and "]" gives "b".
    val end = indexOf(close, start + open.length)
    if (end == -1) return null
    return substring(start + open.length, end)
}
