/*
 * No-op AdBlockRepository that reports no host as whitelisted and returns flows that finish
 * without emitting.
 */
package com.torbelix.android.adblock.data

import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Web-Ad Block - repository
 */
@Singleton
internal class AdBlockRepositoryEmpty : AdBlockRepository {
	override fun isLocalWhitelisted(host: String?): Boolean = false
	/**
	 * A collector of this flow or the next one receives no value, so any count or pattern it holds
	 * stays unset.
	 */
	override fun loadLocalWhitelistCount(): Flow<Int> = flow { }
	override fun loadGlobalWhitelistPattern(type: String): Flow<String> = flow { }
}
