package com.torbelix.android.sync.entities

/**
 * A local row that is mirrored by a sync entity (bookmark, history entry, nigori key).
 */
interface ISyncy {
    val idString: String?
    val clientIdString: String?
    val isSynced: Boolean
}
