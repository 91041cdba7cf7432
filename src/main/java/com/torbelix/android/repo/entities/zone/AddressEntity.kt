/*
 * Room entity holding the address shown for a tab, with id, state and creation time inherited from
 * ATentaData and a readable string form for logs.
 */
package com.torbelix.android.repo.entities.zone

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.torbelix.android.repo.main.entities.ATentaData
import com.torbelix.android.utils.TentaUtils
import java.util.Date

/**
 * The unique tab_id index allows at most one address row per tab, and CASCADE deletes that row
 * when its tab row is deleted.
 */
@Entity(tableName = "addresses",
    foreignKeys = [ForeignKey(entity = TabEntity::class,
        parentColumns = ["_id"],
        childColumns = ["tab_id"],
        onDelete = ForeignKey.CASCADE)],
    inheritSuperIndices = true,
    indices = [Index(unique = true, value = ["tab_id"])])
class AddressEntity(
    id: Long,
    state: Byte,
    creationTime: Date,
    @ColumnInfo(name = "tab_id")
    val tabId: Long,
    @ColumnInfo(name = "url", defaultValue = "")
    val url: String,
    @ColumnInfo(name = "favicon_id", defaultValue = "0")
    val faviconId: Long,
    @ColumnInfo(name = "title")
    val title: String?)
  : ATentaData(id, state, creationTime) {

  /**
   * Formats creationTime with TentaUtils.DF_LOG for log output; a null title prints as "null"
   * inside the parentheses.
   */
  override fun toString(): String {
    val dateStr = TentaUtils.DF_LOG.format(creationTime)
    return "[AddressEntity $id:$dateStr $url ($title)]"
  }
}
