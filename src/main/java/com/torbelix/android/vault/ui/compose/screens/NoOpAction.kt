/*
 * Supplies a shared callback that does nothing when invoked.
 */
package com.torbelix.android.vault.ui.compose.screens

internal object NoOpAction : () -> Unit { override fun invoke() = Unit }
