package com.torbelix.android.metafs.repo.models

import androidx.room.ColumnInfo

/** Counts of the downloads in progress and of the completed ones. */
class MetaFsDownloadCounter(
    @ColumnInfo(name = "progress") val progressCount: Int,
    @ColumnInfo(name = "complete") val completeCount: Int
)
