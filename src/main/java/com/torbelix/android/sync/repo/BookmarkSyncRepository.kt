/*
 * Declares bookmark sync storage: a mobile folder id, id-string parsing, and favicons not yet
 * cached.
 */
package com.torbelix.android.sync.repo

import com.torbelix.android.favicons.FaviconEntity

interface BookmarkSyncRepository {
  val mobileBookmarksFolderId: Long

  suspend fun setMobileBookmarksFolderId(id: Long)

  fun idStringToId(idString: String): Long?

  fun getUncachedFavicons(): List<FaviconEntity>
}
