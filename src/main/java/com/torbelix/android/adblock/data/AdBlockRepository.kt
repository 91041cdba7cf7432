/*
 * Defines queries over the ad-block whitelists: a host lookup, a count of local entries, and
 * streams of global patterns.
 */
package com.torbelix.android.adblock.data

import kotlinx.coroutines.flow.Flow

/**
 * Web-Ad Block - repository
 */
interface AdBlockRepository {
	fun isLocalWhitelisted(host: String?): Boolean
	fun loadLocalWhitelistCount(): Flow<Int>
	fun loadGlobalWhitelistPattern(type: String): Flow<String>
}
