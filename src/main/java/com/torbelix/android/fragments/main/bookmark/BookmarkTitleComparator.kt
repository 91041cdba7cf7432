/*
 * Sorts bookmarks by title without regard to case, lowering both titles with the default locale
 * before comparing.
 */
package com.torbelix.android.fragments.main.bookmark

import com.torbelix.android.repo.main.models.BookmarkModel

import java.util.Comparator
import java.util.Locale

/**
 * Compares two bookmarks by their title lower cased.
 */
class BookmarkTitleComparator : Comparator<BookmarkModel> {
    override fun compare(o1: BookmarkModel, o2: BookmarkModel): Int {
        val first = o1.title.lowercase(Locale.getDefault())
        val second = o2.title.lowercase(Locale.getDefault())
        // Titles that differ only in case, such as "Home" and "home", compare as 0.
        return compareValues(first, second)
    }
}
