/*
 * Gives an action that does nothing, for any parameter needing a () -> Unit.
 */
package com.torbelix.android.composables.globalsettings.securityscan

private object PreviewEmptyAction1 : () -> Unit {

    override fun invoke() {
    }

}
