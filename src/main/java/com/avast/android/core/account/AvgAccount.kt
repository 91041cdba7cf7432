/*
 * A browser account whose ticket is null unless an implementation overrides it.
 */
package com.avast.android.core.account

interface AvgAccount : BrowserAccount {

    override val ticket: String?
        get() = null
}
