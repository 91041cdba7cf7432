/*
 * Exposes an optional application Context to browser helpers that need one.
 */
package com.torbelix.android.fragments.main.browser

import android.content.Context

interface BrowserAppContextProvider {
    val appContext: Context?
}
