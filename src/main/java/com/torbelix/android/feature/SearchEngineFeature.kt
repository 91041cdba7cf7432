/*
 * A free feature that is available only when the preset defaults list more than one search engine.
 * A single engine leaves nothing to choose.
 */
package com.torbelix.android.feature

import com.torbelix.android.repo.entities.zone.SecurityPresetDefaults

object SearchEngineFeature : BrowserFeature {
    override val available: Boolean
        get() = SecurityPresetDefaults.AVAILABLE_SEARCH_ENGINES.size > 1

    override val paidFeature = false
}
