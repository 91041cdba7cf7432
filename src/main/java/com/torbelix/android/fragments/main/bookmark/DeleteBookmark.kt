package com.torbelix.android.fragments.main.bookmark

/**
 * Deletes a single bookmark.
 */
internal suspend fun BookmarkViewModel.deleteBookmark(bookmarkId: Long) {
    // Suspends until the repository call returns, so it needs a coroutine.
    bookmarkRepository.deleteBookmark(bookmarkId)
}
