package com.torbelix.android.fragments.main.browser

/**
 * Steps of saving a tabshot: STARTED when the bitmap arrives, CLEANUP once a valid one was handled.
 */
enum class TabshotSaverState {
    STARTED,
    CLEANUP
}
