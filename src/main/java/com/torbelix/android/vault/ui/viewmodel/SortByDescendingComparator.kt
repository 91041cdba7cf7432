/*
 * Orders media files descending by swapping the arguments to compareValues, so a null
 * sortByComparable key sorts after every non-null key.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.compose.medialist.SortBy
import com.torbelix.android.vault.ui.compose.medialist.sortByComparable

class SortByDescendingComparator(private val sortBy: SortBy) : Comparator<MediaFile> {
    override fun compare(a: MediaFile, b: MediaFile) =
        compareValues(sortByComparable(sortBy, b), sortByComparable(sortBy, a))
}
