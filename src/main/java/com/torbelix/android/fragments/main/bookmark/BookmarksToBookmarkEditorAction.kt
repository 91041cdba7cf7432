package com.torbelix.android.fragments.main.bookmark

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torbelix.android.core.R

/** Opens the bookmark editor; the bundle keys are the ones BookmarkEditorFragmentArgs reads. */
data class BookmarksToBookmarkEditorAction(val parentId: Long, val bookmarkId: Long = -1L) : NavDirections {
    override val actionId: Int = R.id.action_bookmarks_to_bookmarkeditor

    override val arguments: Bundle
        get() = BookmarkEditorFragmentArgs(parentId, bookmarkId).toBundle()
}
