package com.torbelix.android.repo.entities.zone

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date

/**
 * Search Engine entity.
 *
 * @property name Search Engine name, typically used as identifier / title
 * @property searchUrl Search Engine url to access the search entries. Typically this url will contain
 * a "Query" placeholder (%s). Eg: https://www.google.com/search?q=%s
 * @property iconUrl Url where the icon can be found for this search engine
 * @property isSecure True if the search engine is marked as secure
 */
@Entity(tableName = "search_engines",
    inheritSuperIndices = true,
    indices = [Index(unique = true, value = ["name"])])
/**
 * Names are unique in the table, so inserting a second engine with an existing name conflicts
 * whatever its id.
 */
class SearchEngineEntity(
    id: Long,
    state: Byte,
    creationTime: Date,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "search_url")
    val searchUrl: String,
    @ColumnInfo(name = "icon_url")
    val iconUrl: String,
    @ColumnInfo(name = "secure", defaultValue = "0")
    val isSecure: Boolean)
  : ATentaData(id, state, creationTime) {

  /**
   * Equality uses only the name, matching the unique name index. id, URLs and the secure flag are
   * ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (other is SearchEngineEntity) {
      return other.name == name
    }
    return false
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    // A short form for logs that shows only the id and name.
    return "SearchEngine($id): $name"
  }
}
