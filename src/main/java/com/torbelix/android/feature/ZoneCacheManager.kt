/*
 * A deprecated, unavailable, free feature that still declares the DataStore boolean key for a
 * per-zone cache flag.
 */
package com.torbelix.android.feature

import com.torbelix.android.annotations.Backing
import com.torbelix.android.annotations.Pref

@Deprecated("Removed encrypted cache from all browser brands. TNT-6996")
object ZoneCacheManager : BrowserFeature {

    /**
     * The key is a format template, so %1$d must be filled with an integer zone id before use. For
     * example, zone 3 gives "zone.3.use_cache".
     */
    @Pref(back = Backing.DATASTORE, type = Pref.Type.BOOL)
    val ZONE_USE_CACHE: String
        get() = "zone.%1\$d.use_cache"

    override val available = false

    override val paidFeature = false

}
