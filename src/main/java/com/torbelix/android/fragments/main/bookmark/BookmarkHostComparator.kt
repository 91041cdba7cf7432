package com.torbelix.android.fragments.main.bookmark

import com.torbelix.android.repo.main.models.BookmarkModel

import java.net.URI
import java.util.Comparator
import java.util.Locale

/**
 * Compares two bookmarks by the lower cased host of their url, or by the lower cased
 * path when the url has no host. A url that cannot be parsed is compared as it is.
 */
class BookmarkHostComparator : Comparator<BookmarkModel> {
    override fun compare(o1: BookmarkModel, o2: BookmarkModel): Int {
        val first = try {
            val uri = URI(o1.url)
            // An opaque url like mailto:x has a null path; the exception falls back to the raw
            // url.
            uri.host?.lowercase(Locale.getDefault()) ?: uri.path.lowercase(Locale.getDefault())
        } catch (e: Exception) {
            o1.url
        }
        val second = try {
            val uri = URI(o2.url)
            uri.host?.lowercase(Locale.getDefault()) ?: uri.path.lowercase(Locale.getDefault())
        } catch (e: Exception) {
            o2.url
        }
        return compareValues(first, second)
    }
}
