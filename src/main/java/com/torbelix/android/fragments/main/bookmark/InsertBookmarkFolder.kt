/*
 * Creates a folder with the given title under the parent id, through the bookmark repository.
 */
package com.torbelix.android.fragments.main.bookmark

internal suspend fun BookmarkViewModel.insertBookmarkFolder(title: String, parentId: Long) {
    bookmarkRepository.insertBookmarkFolder(title, parentId)
}
