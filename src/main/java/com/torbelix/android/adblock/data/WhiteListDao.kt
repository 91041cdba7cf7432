/*
 * Room DAO over both whitelist tables that streams local entries and their count, upserts and
 * deletes local rules by host, and checks one host without suspending. The global query wraps each
 * rule whose type matches in parentheses and joins them with '|', so the rules a.com and b.com
 * give (a.com)|(b.com) as one alternation pattern.
 */
package com.torbelix.android.adblock.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 *  Web-Ad Block - White-list DAO object
 */
@Dao
abstract class WhiteListDao {
	/**
	 * Newest entries come first, and rows map into WhitelistEntry.
	 */
	@Query("SELECT * FROM ab_whitelist_local ORDER BY cr_time DESC")
	@Transaction
	abstract fun loadWhitelistEntries(): Flow<List<WhitelistEntry>>
	
	@Transaction
	@Upsert
	abstract suspend fun addToLocalWhitelist(localWhitelistEntity: LocalWhitelistEntity)
	
	@Query("DELETE FROM ab_whitelist_local WHERE rule = :host")
	@Transaction
	abstract suspend fun removeFromLocalWhitelist(host: String)
	
	@Query("SELECT COUNT(*) FROM ab_whitelist_local")
	@Transaction
	abstract fun loadLocalWhitelistCount(): Flow<Int>
	
	/**
	 * Returns the rule itself on an exact match and null otherwise.
	 */
	@Query("SELECT rule FROM ab_whitelist_local WHERE rule = :url LIMIT 1")
	abstract fun isLocalWhitelisted(url: String?): String?
	
	@Query("SELECT GROUP_CONCAT(('(' || rule || ')'), '|') FROM ab_whitelist_global WHERE type LIKE :type")
	abstract fun loadGlobalWhitelistPattern(type: String): Flow<String>
}
