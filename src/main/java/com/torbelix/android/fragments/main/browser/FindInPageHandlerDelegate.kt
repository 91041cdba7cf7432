/*
 * Receives each find-in-page state change that FindInPageHandler emits.
 */
package com.torbelix.android.fragments.main.browser

interface FindInPageHandlerDelegate {
    fun onFindInPageState(state: FindInPageState)
}
