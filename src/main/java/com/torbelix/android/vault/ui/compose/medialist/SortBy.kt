package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.data.MediaFile

/**
 * Key types differ per SortBy, so compare only keys made with the same one.
 */
val sortByComparable: (SortBy, MediaFile) -> Comparable<*> = l@ { sortBy, mediaFile ->
    val info = mediaFile.fileInfo
    // Any SortBy not listed sorts by name.
    return@l when (sortBy) {
        SortBy.TIME -> info.modificationTime
        SortBy.TYPE -> info.type
        SortBy.SIZE -> info.size
        else -> info.name
    }
}

/** Key a media list is sorted by; the sort dialog lists the constants by name in this order. */
enum class SortBy { NAME, TIME, TYPE, SIZE }
