package com.torbelix.android.composables.globalsettings.securityscan

import com.torbelix.android.vault.fileinfo.FileInfo

// Content type of the list items: the item is looked up, but no type is given.
internal class ItemsIndexedKey(
    private val items: List<FileInfo>,
) : (Int) -> Any? {
    /**
     * The lookup still throws for an index outside items. Every valid index gets the same null
     * type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
