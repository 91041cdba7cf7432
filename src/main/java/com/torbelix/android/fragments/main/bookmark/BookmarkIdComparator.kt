/*
 * Orders bookmarks by ascending id, and bookmarks with equal ids compare as zero.
 */
package com.torbelix.android.fragments.main.bookmark

import com.torbelix.android.repo.main.models.BookmarkModel

import java.util.Comparator

class BookmarkIdComparator : Comparator<BookmarkModel> {
    override fun compare(o1: BookmarkModel, o2: BookmarkModel): Int =
        compareValues(o1.id, o2.id)
}
