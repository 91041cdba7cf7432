/*
 * Shared lambda that ignores a media file and its selection flag.
 */
package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.data.MediaFile

internal val NO_OP_SELECTION_CONSUMER: (MediaFile, Boolean) -> Unit = { _, _ -> }
