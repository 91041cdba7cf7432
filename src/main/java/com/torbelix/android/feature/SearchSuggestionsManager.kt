/*
 * Declares the DataStore-backed boolean preference key for showing search suggestions and its
 * default of true. The feature is free and always available.
 */
package com.torbelix.android.feature

import com.torbelix.android.annotations.Backing
import com.torbelix.android.annotations.Pref

object SearchSuggestionsManager : BrowserFeature {

    @Pref(back = Backing.DATASTORE, type = Pref.Type.BOOL)
    val SHOW_SEARCH_SUGGESTIONS: String
        get() = "show_search_suggestions"

    /**
     * Exposed as a plain static field so Java callers read it directly.
     */
    @JvmField
    val SHOW_SEARCH_SUGGESTIONS_DEFAULT = true

    override val available = true

    override val paidFeature = false

}
