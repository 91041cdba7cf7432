/*
 * Pairs a context source with a progress callback that receives tabshot save stages.
 */
package com.torbelix.android.fragments.main.browser

interface TabshotSaver : BrowserAppContextProvider {
    fun onSaveBitmapProgress(state: TabshotSaverState)
}
