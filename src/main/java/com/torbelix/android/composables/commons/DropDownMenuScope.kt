package com.torbelix.android.composables.commons

import androidx.annotation.StringRes
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.theme.ASBTheme

/** Receiver of dropdown menu content: lets an item close the menu it sits in. */
interface DropDownMenuScope {
    fun closeMenu()
}

/** A text-only menu entry: runs [onClick], then closes the menu. */
@Composable
fun DropDownMenuScope.DropDownMenuItem(@StringRes text: Int, onClick: () -> Unit) {
    DropdownMenuItem(onClick = {
        onClick()
        closeMenu()
    }) {
        Text(text = stringResource(text), color = ASBTheme.colors.onSurface)
    }
}
