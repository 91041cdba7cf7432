/*
 * Turns find-in-page bar events and direct calls into FindInPageState values and passes each one
 * straight to a single delegate, holding no state of its own. Callers use the public methods to
 * open, close or reset the search, while the bar drives match, query and close events through its
 * listener.
 */
package com.torbelix.android.fragments.main.browser

import com.torbelix.android.components.overlays.FindInPageBar

/**
 * Forwards find-in-page actions to the [FindInPageHandlerDelegate] as [FindInPageState] changes.
 */
class FindInPageHandler(private val delegate: FindInPageHandlerDelegate
) : FindInPageBar.FindInPageBarListener {

    fun openFindInPage() {
        delegate.onFindInPageState(FindInPageState.Opened)
    }

    fun closeFindInPage(cleanMatches : Boolean) {
        delegate.onFindInPageState(FindInPageState.Closed(cleanMatches))
    }

    // region FindInPageBar listener

    override fun onFindInPageNextMatchClicked(forward: Boolean) {
        delegate.onFindInPageState(FindInPageState.MatchClicked(forward))
    }

    override fun onFindInPageCloseClicked() {
        delegate.onFindInPageState(FindInPageState.CloseClicked)
        // A close click sends CloseClicked and then Closed(true), so the delegate sees both states
        // in that order and is told to clear matches.
        closeFindInPage(true)
    }

    override fun onFindInPageQueryChanged(query: String?) {
        delegate.onFindInPageState(FindInPageState.QueryChanged(query))
    }

    fun resetFindInPage(keepNumberOfMatches: Boolean) {
        delegate.onFindInPageState(FindInPageState.Reset(keepNumberOfMatches))
    }

    // endregion
}
