/*
 * Supplies a fixed failure text through a no-argument function object.
 */
package com.torbelix.android.vault.ui.viewmodel

internal object ListRecursivelyFailureMessage : () -> Any {
    override fun invoke() = "could not list files recursively"
}
