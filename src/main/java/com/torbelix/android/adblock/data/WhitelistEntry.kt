/*
 * Read model for rows of the local whitelist table, usable wherever an IModel is expected.
 */
package com.torbelix.android.adblock.data

import androidx.room.ColumnInfo
import com.torbelix.android.repo.data.IModel
import com.torbelix.android.utils.TentaUtils
import java.util.Date

/**
 * Web-Ad Block - white-list entry
 */
class WhitelistEntry(
	@ColumnInfo(name = "rule") val rule: String,
	@ColumnInfo(name = "title") val title: String = rule,
	@ColumnInfo(name = "cr_time", defaultValue = "0") val creationTime: Date
) : IModel {
	/**
	 * The id comes from the rule's hash code, so the same rule always gives the same id.
	 */
	override val id: Long get() = rule.hashCode().toLong()
	override fun toString(): String = "Whitelist [local:$rule ($title) ${TentaUtils.DF_API_DATE.format(creationTime)}"
}
