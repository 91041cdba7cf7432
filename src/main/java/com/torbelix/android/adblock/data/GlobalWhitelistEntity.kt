/*
 * Room table of global whitelist rules, each tagged with a type.
 */
package com.torbelix.android.adblock.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Web-Ad Block - global whitelist
 */
@Entity(
	tableName = "ab_whitelist_global",
	primaryKeys = ["rule", "type"]
)
/**
 * The composite key on rule and type lets one rule appear once for each type.
 */
class GlobalWhitelistEntity(
	@ColumnInfo(name = "rule") val rule: String,
	@ColumnInfo(name = "type") val type: String
) {
	override fun toString(): String = "Whitelist [$type] $rule"
}
