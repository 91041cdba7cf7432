/*
 * Orders media files ascending by the key sortByComparable derives for the chosen SortBy;
 * compareValues ranks a null key before any non-null key.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.compose.medialist.SortBy
import com.torbelix.android.vault.ui.compose.medialist.sortByComparable

class SortByAscendingComparator(private val sortBy: SortBy) : Comparator<MediaFile> {
    override fun compare(a: MediaFile, b: MediaFile) =
        compareValues(sortByComparable(sortBy, a), sortByComparable(sortBy, b))
}
