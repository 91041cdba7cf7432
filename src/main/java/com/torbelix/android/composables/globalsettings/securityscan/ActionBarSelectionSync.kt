package com.torbelix.android.composables.globalsettings.securityscan

// Selects all files, or clears the selection when everything is already selected.
internal class ActionBarSelectionSync<T>(private val files: List<T>, private val selected: MutableList<T>) : () -> Unit {
    override fun invoke() {
        // Only the sizes are compared: with 3 files and 3 or more selected, the selection is
        // cleared.
        if (files.size > selected.size) {
            selected.clear()
            selected.addAll(files)
        } else {
            selected.clear()
        }
    }
}
