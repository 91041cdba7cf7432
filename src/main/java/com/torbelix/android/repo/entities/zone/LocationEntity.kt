package com.torbelix.android.repo.entities.zone

import com.torbelix.android.repo.main.entities.ATentaData
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import java.util.Date

/**
 * Entity for a location.
 */
@Entity(tableName = "locations", indices = [Index(value = ["country_short", "city"], unique = true)], inheritSuperIndices = true)
class LocationEntity(
    id: Long,
    state: Byte,
    creationTime: Date,
    @ColumnInfo(name = "country")
    var country: String,
    @ColumnInfo(name = "country_short")
    var countryShort: String,
    @ColumnInfo(name = "city")
    var city: String,
    @ColumnInfo(name = "flag")
    var flag: String,
    @Deprecated("")
    @ColumnInfo(name = "latency")
    var latency: Int)
  : ATentaData(id, state, creationTime) {

  /**
   * Room ignores this constructor and uses the primary one. New locations get state 1, the current
   * time and latency 0.
   */
  @Ignore
  constructor(id: Long, country: String, countryShort: String, city: String, flag: String)
      : this(id, 1, Date(), country, countryShort, city, flag, 0)

  /**
   * {@inheritDoc}
   *
   * Based on the location ID.
   *
   * @param other The object to compare with this instance.
   *
   * @return True if the two locations are equal, otherwise false.
   */
  override fun equals(other: Any?): Boolean {
    // Equality uses only the id, so two rows with different country or city but the same id are
    // equal.
    if (other is LocationEntity) {
      return other.id == id
    }

    return false
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  /**
   * {@inheritDoc}
   */
  override fun toString(): String {
    // Inactive locations get an "Inactive-" prefix, e.g. "Inactive-Location: 5 | DE  Berlin
    // [Germany]".
    return "${(if (isActive) "" else "Inactive-")}Location: $id | $countryShort  $city [$country]"
  }
}
