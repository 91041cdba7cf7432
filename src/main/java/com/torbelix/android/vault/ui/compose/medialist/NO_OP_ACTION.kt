/*
 * Holds one shared lambda that does nothing when invoked.
 */
package com.torbelix.android.vault.ui.compose.medialist

private val NO_OP_ACTION: () -> Unit = {}
