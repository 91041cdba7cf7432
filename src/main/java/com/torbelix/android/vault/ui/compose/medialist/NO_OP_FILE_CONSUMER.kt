/*
 * Shared lambda that accepts a media file and ignores it.
 */
package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.data.MediaFile

internal val NO_OP_FILE_CONSUMER: (MediaFile) -> Unit = {}
