package com.torbelix.android.composables.passwordmanager

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.xwalk.refactor.XWalkPasswordForm

// List item with a sample login entry, used as preview content
private val listItemPreview: @Composable() () -> Unit = {
    val loginEntry =
        XWalkPasswordForm("site", "email@.com", "password", "", "", "")
    Surface(
        color = ASBTheme.colors.background,
        content = {
            PasswordManagerListItem(
                loginEntry,
                {}
            )
        }
    )
}
