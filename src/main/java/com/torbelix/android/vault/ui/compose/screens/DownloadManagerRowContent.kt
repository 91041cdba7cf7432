/*
 * A composable function object that renders DownloadManagerRow with the click callback and
 * download counter it was built with, so it can be passed wherever composable content is expected.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.Composable
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter

internal class DownloadManagerRowContent(
    private val onClick: () -> Unit,
    private val counter: MetaFsDownloadCounter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DownloadManagerRow(
            onClick,
            counter
        )
    }
}
