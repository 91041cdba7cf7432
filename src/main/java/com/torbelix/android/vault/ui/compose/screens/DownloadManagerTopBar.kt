/*
 * Supplies the three slots of the download manager's top bar: a two-line title fed by the view
 * model's download counter, a back arrow, and an overflow menu. The menu's open state is hoisted
 * to the caller through expanded and setExpanded.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel

/** Title of the download manager with the counts of downloads in progress and completed. */
@Composable
internal fun TopBarTitle(model: DownloadManagerViewModel) {
    val counter by model.downloadCounter.collectAsStateLifecycleAware()
    Column {
        Text(stringResource(R.string.dm_title))
        // Both counts are formatted as strings. A null counter, as before the first value is
        // collected, shows 0 for each.
        Text(
            stringResource(
                R.string.dm_progress_and_complete_summary,
                "${counter?.progressCount ?: 0}",
                "${counter?.completeCount ?: 0}"
            ),
            fontSize = 12.sp
        )
    }
}

/**
 * Back arrow that only calls onBackPressed; its description comes from the back string resource.
 */
@Composable
internal fun TopBarNavigationIcon(onBackPressed: () -> Unit) {
    IconButton(onClick = onBackPressed) {
        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
}

/** Overflow menu of the download manager; its one entry clears the download history. */
@Composable
internal fun TopBarActions(expanded: Boolean, setExpanded: (Boolean) -> Unit, model: DownloadManagerViewModel) {
    IconButton(onClick = { setExpanded(true) }) {
        Icon(Icons.Filled.MoreVert, contentDescription = null)
        DropdownMenu(expanded = expanded, onDismissRequest = { setExpanded(false) }) {
            // The menu is closed first, then the history is cleared, so it is dismissed on every
            // tap of the entry.
            DropdownMenuItem(onClick = {
                setExpanded(false)
                model.clearDownloadHistory()
            }) { Text("Clear download history") }
        }
    }
}
