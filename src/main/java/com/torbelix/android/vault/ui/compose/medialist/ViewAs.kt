package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.fileinfo.FileInfo

/** Layout of the media list. */
enum class ViewAs {
    GRID, LIST, DETAILED_LIST;

    /** The item view of [fileInfo] in this layout: folders and images or videos get their own. */
    fun getViewType(fileInfo: FileInfo): ViewType = when (this) {
        LIST -> ViewType.SIMPLE_LIST
        DETAILED_LIST -> if (fileInfo.isFolder) ViewType.DETAILED_LIST_FOLDER else ViewType.DETAILED_LIST
        GRID -> if (fileInfo.isVisualMedia) ViewType.MEDIA_GRID else ViewType.GRID
    }
}
