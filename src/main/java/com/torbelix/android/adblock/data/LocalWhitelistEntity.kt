/*
 * Room table of whitelist entries for individual hosts, each with a title and a creation time.
 */
package com.torbelix.android.adblock.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.torbelix.android.utils.TentaUtils
import java.util.Date

/**
 * Web-Ad Block - local whitelist
 */
@Entity(
	tableName = "ab_whitelist_local",
	primaryKeys = ["rule"]
)
/**
 * Rule is the only key, so an upsert on an existing rule replaces its title and time.
 */
class LocalWhitelistEntity(
	@ColumnInfo(name = "rule") val rule: String,
	@ColumnInfo(name = "title") val title: String,
	@ColumnInfo(name = "cr_time", defaultValue = "0") val creationTime: Date
) {
	/**
	 * Formats the creation time with TentaUtils.DF_API_DATE.
	 */
	override fun toString(): String = "Whitelist [local: $rule ($title) ${TentaUtils.DF_API_DATE.format(creationTime)}"
}
