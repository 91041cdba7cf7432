package com.torbelix.android.sync.repo

/**
 * Helper with some constants and functionality for sync datatypes
 */
object SyncDataTypes {

  const val SYNC_DATATYPE_BOOKMARKS = 32904

  const val SYNC_DATATYPE_HISTORY = 40781

  const val SYNC_DATATYPE_NIGORI = 47745

  const val SYNC_DATATYPE_DEVICEINFO = 154522

  /**
   * String used to indicate the root node
   */
  const val IDS_ROOT = "BOOKMARKS_ROOT"

  /**
   * SYNC_DATATYPE_DEVICEINFO is defined but not listed here.
   */
  val SUPPORTED_DATA_TYPES = intArrayOf(
    SYNC_DATATYPE_NIGORI,
    SYNC_DATATYPE_BOOKMARKS,
    SYNC_DATATYPE_HISTORY
  )

  /**
   * Returns a one-letter tag; DEVICEINFO, null and any unknown id all give "?".
   */
  fun datatypeString(datatypeId: Int?): String {
    return when (datatypeId) {
      SYNC_DATATYPE_BOOKMARKS -> "b"
      SYNC_DATATYPE_HISTORY -> "h"
      SYNC_DATATYPE_NIGORI -> "n"
      else -> "?"
    }
  }

}
