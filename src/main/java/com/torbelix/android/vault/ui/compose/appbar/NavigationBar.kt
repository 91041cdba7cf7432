/*
 * Draws a full-width bar that shows a path as a breadcrumb. The path is split on the file
 * separator, and its first segment is replaced by the display name of the given file system. The
 * segments are then joined with " > " into one text line, styled from theme colours and dimension
 * resources.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.filemanager.FileManager
import java.io.File

@Composable
fun NavigationBar(path: String, modifier: Modifier = Modifier, fileSystem: FileManager.FileSystem) {
    Box(
        modifier
            .fillMaxWidth()
            .background(ASBTheme.colors.surface)
            .height(dimensionResource(R.dimen.media_vault_navigation_bar_height)),
        contentAlignment = Alignment.CenterStart
    ) {
        val textColor = ASBTheme.colors.onSurface
        // The separator is used as a regex. A leading separator gives an empty first segment, so
        // "/a/b" splits into "", "a" and "b" and shows as "<name> > a > b". An empty path shows
        // only the name.
        val paths = path.split(File.separator.toRegex())
        val stringBuilder = StringBuilder()
        paths.forEachIndexed { index, segment ->
            val label = if (index == 0) stringResource(fileSystem.nameResource) else segment
            stringBuilder.append(label)
            // The arrow goes after every segment except the last, so the text never ends with " >
            // ".
            if (index < paths.lastIndex) stringBuilder.append(" > ")
        }
        Text(
            text = stringBuilder.toString(),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.media_vault_navigation_bar_padding)),
            color = textColor,
            fontSize = dimensionResource(R.dimen.av_toolbar_font_size).value.sp
        )
    }
}
