/*
 * Defines two fixed negative zone IDs, WEBAUTH_ZONE_ID and EPUB_ZONE_ID.
 */
package com.torbelix.android.logic

object SpecialZoneIDs {
    const val WEBAUTH_ZONE_ID: Long = -10
    const val EPUB_ZONE_ID: Long = -11
}
