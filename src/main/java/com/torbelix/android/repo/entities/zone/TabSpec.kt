package com.torbelix.android.repo.entities.zone

/** The tab a saved tabshot or favicon belongs to. */
interface TabSpec {
    val url: String
    val faviconId: Long
}
