package com.torbelix.android.vault.ui.compose.appbar

/** Entry of the vault app bar's overflow menu: its label ([first]) and whether it is hidden ([second]). */
enum class MenuItem(val first: String, val second: Boolean = false) {
    CLEAR_RECENT("Clear recent"),
    EDIT("Edit"),
    CREATE_FOLDER("Create folder"),
    VIEW_AS("View as"),
    SORT_BY("Sort by"),
    MOVE("Move"),
    COPY("Copy"),
    DELETE("Delete"),
    RENAME("Rename"),
    DETAILS("Details"),
    ENCRYPT_TO("Encrypt to"),
    DECRYPT_TO("Decrypt to"),
    DECRYPT_AND_SHARE("Decrypt and share")
}
