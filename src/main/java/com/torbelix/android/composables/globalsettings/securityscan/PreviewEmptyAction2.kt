/*
 * Gives a second callback that does nothing when invoked, for () -> Unit parameters.
 */
package com.torbelix.android.composables.globalsettings.securityscan

private object PreviewEmptyAction2 : () -> Unit {

    override fun invoke() {
    }

}
