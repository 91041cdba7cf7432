package com.torbelix.android.repo.main.models

import androidx.room.Embedded
import androidx.room.Relation

/** A folder and the bookmarks and folders directly inside it. */
class BookmarkFolderWithContent(
    @Embedded val folder: BookmarkModel,
    @Relation(parentColumn = "_id", entityColumn = "parent_id") val content: List<BookmarkModel>
)
