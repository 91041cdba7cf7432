/*
 * Adapts a callback that takes an index and a file into one that takes only the index, looking the
 * file up in items. An out-of-range index throws.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.vault.fileinfo.FileInfo

private class ItemsIndexedContent(
    private val content: (index: Int, value: FileInfo) -> Any,
    private val items: List<FileInfo>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = content(index, items[index])
}
