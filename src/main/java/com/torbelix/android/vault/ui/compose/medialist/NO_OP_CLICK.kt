/*
 * Shared click handler lambda that does nothing when invoked.
 */
package com.torbelix.android.vault.ui.compose.medialist

internal val NO_OP_CLICK: () -> Unit = {}
