/*
 * Closed set of find-in-page events. Steps without data are singletons, while those carrying a
 * flag or query are data classes compared by value.
 */
package com.torbelix.android.fragments.main.browser

sealed class FindInPageState {
    object Opened : FindInPageState()
    object CloseClicked : FindInPageState()
    data class Closed(val cleanMatches: Boolean) : FindInPageState()
    /**
     * The query is nullable, as passed on from the bar's listener.
     */
    data class QueryChanged(val query: String?) : FindInPageState()
    data class MatchClicked(val forward: Boolean) : FindInPageState()
    data class Reset(val keepNumberOfMatches: Boolean) : FindInPageState()
}
