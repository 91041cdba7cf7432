/*
 * Renders the navigation bar as the content of an animated-visibility block, reading both state
 * values at composition time so Compose recomposes it when visibility or the selected tab changes.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.torbelix.android.vault.filemanager.FileManager

internal class AnimatedNavigationBarContent(
    private val selectedTab: State<FileManager.FileSystem>,
    private val visibility: State<Boolean>
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        NavigationBar(
            visibility = visibility.value,
            selectedTab = selectedTab.value
        )
    }
}
