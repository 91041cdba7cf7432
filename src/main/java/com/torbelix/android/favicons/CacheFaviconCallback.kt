package com.torbelix.android.favicons

import javax.inject.Inject

/**
 * Favicon callback.
 *
 * @constructor Creates a callback passed into Repository to enable caching favicons.
 */
class CacheFaviconCallback @Inject constructor(
    /** The callback's method. */
    val function: (FaviconEntity?) -> Unit
)
