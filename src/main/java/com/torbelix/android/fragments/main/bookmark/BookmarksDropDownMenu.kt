/*
 * Shows the bookmarks overflow menu as a Compose DropdownMenu whose items come from a content
 * lambda run in a DropDownMenuScope. The caller owns the expanded flag and every action, and both
 * the scope's closeMenu and dismissal forward to the caller's closeMenu.
 */
package com.torbelix.android.fragments.main.bookmark

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.torbelix.android.composables.commons.DropDownMenuItem
import com.torbelix.android.composables.commons.DropDownMenuScope
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun BookmarksDropDownMenu(
    expanded: Boolean,
    sortByTitle: () -> Unit,
    sortByDomain: () -> Unit,
    deleteAllBookmarks: () -> Unit,
    addNewBookmark: () -> Unit,
    addNewFolder: () -> Unit,
    scrollToFirstItem: () -> Unit,
    closeMenu: () -> Unit,
    content: @Composable DropDownMenuScope.() -> Unit = {
        val context = LocalContext.current
        DropDownMenuItem(text = R.string.menu_bookmarks_list_sectioning_by_title) {
            // Each sort or add is followed by scrollToFirstItem so the list shows its top
            // afterwards; delete-all does not scroll.
            sortByTitle()
            scrollToFirstItem()
        }
        DropDownMenuItem(text = R.string.menu_bookmarks_list_sectioning_by_domain) {
            sortByDomain()
            scrollToFirstItem()
        }
        DropDownMenuItem(text = R.string.menu_bookmarks_list_deleteall) {
            deleteAllBookmarks()
        }
        DropDownMenuItem(text = R.string.bookmarks_import) {
            Toast.makeText(context, R.string.uc, Toast.LENGTH_SHORT).show()
            scrollToFirstItem()
        }
        DropDownMenuItem(text = R.string.bookmarks_add_newbookmark) {
            addNewBookmark()
            scrollToFirstItem()
        }
        DropDownMenuItem(text = R.string.bookmarks_add_newfolder) {
            addNewFolder()
            scrollToFirstItem()
        }
    }
) {

    // remember keeps one scope object across recompositions, so it holds the closeMenu lambda from
    // the first composition.
    val menuScope = remember {
        object : DropDownMenuScope {
            override fun closeMenu() {
                closeMenu.invoke()
            }
        }
    }

    DropdownMenu(
        modifier = Modifier.background(ASBTheme.colors.surface),
        expanded = expanded,
        onDismissRequest = closeMenu
    ) {
        // Runs the items with menuScope as receiver, giving them access to closeMenu.
        menuScope.content()
    }
}
