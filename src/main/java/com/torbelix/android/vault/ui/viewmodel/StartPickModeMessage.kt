/*
 * Gives the fixed text "starting pick mode" each time this lambda object is invoked.
 */
package com.torbelix.android.vault.ui.viewmodel

internal object StartPickModeMessage : () -> Any { override fun invoke() = "starting pick mode" }
