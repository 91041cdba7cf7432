/*
 * Saves the chosen bookmark sectioning by its enum ordinal, so reordering the enum's constants
 * changes what stored values mean.
 */
package com.torbelix.android.fragments.main.bookmark

internal suspend fun BookmarkViewModel.sortBy(how: BookmarkViewModel.BookmarkSectioning) {
    globalPropsRepository.set("bookmark.sectioning", how.ordinal)
}
