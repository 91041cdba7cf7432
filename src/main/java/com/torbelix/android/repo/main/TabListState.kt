/*
 * Tab list states: empty, loading, or ready with tab ids.
 */
package com.torbelix.android.repo.main

sealed class TabListState {
    object Empty : TabListState()
    object Loading : TabListState()
    data class Ready(val tabIds: List<Long>) : TabListState()
}
