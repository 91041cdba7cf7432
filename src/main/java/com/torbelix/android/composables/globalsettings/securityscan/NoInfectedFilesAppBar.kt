/*
 * Composable top app bar with an empty title and a navigation icon built from the given callback.
 * Its colours come from ASBTheme's surface and onSurface, and its elevation is read from a
 * dimension resource.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

private class NoInfectedFilesAppBar(
    private val onNavigationClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TopAppBar(
            title = { },
            modifier = Modifier.testTag("appbar"),
            navigationIcon = AppBarNavigationIcon(onNavigationClick),
            backgroundColor = ASBTheme.colors.surface,
            contentColor = ASBTheme.colors.onSurface,
            elevation = dimensionResource(R.dimen.av_appbar_elevation)
        )
    }
}
