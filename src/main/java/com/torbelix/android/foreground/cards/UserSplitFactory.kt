/*
 * Chooses which Split to show for the current client by turning the client into a key and matching
 * it against each split's splitKeys. getSplitKey ranks client states, and both lookups share the
 * same matching loop. getActiveSplit runs that loop once against the manager's current client.
 * loadActiveSplit reruns it on every clientFlow emission, so the chosen split follows client
 * changes.
 */
package com.torbelix.android.foreground.cards

import android.content.Context

import com.torbelix.android.client.model.Client
import com.torbelix.android.client.model.retrieveClientManager

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.apache.commons.lang3.ArrayUtils

class UserSplitFactory : SplitFactory<Client> {

    /**
     * Order matters: an active guest still gets "pro", and a null client falls through to "guest"
     * because every null-safe check is false.
     */
    override fun getSplitKey(context: Context, data: Client?): String =
        when {
            data?.isActive == true -> "pro"
            data?.hasActiveReward() == true -> "rewarded"
            data?.isGuest == false -> "member"
            else -> "guest"
        }

    override fun getActiveSplit(context: Context, splits: ArrayList<Split>): Split? {
        val splitKey = getSplitKey(context, retrieveClientManager().client).also {
            42.debugMessage { "split key to match is %s".format(it) }
        }
        var defaultSplit: Split? = null
        // The first split whose keys contain the key wins at once; otherwise the last split
        // listing "default" is kept, or null if none does.
        splits.filterNotNull().forEach { split ->
            42.debugMessage { "checking %s in %s".format(splitKey, split.splitKeys.contentToString()) }
            try {
                if (ArrayUtils.contains(split.splitKeys, splitKey)) return split
                if (ArrayUtils.contains(split.splitKeys, "default")) defaultSplit = split
            } catch (e: Exception) {
                // A failure on one split is only logged, so the remaining splits are still
                // checked.
                42.debugMessage { e }
            }
        }
        return defaultSplit
    }

    override fun loadActiveSplit(context: Context, splits: ArrayList<Split>): Flow<Split?> =
        retrieveClientManager().clientFlow
            .map {
                val splitKey = getSplitKey(context, it).also { key ->
                    42.debugMessage { "split key to match is %s".format(key) }
                }
                var defaultSplit: Split? = null
                splits.filterNotNull().forEach { split ->
                    42.debugMessage { "checking %s in %s".format(splitKey, split.splitKeys.contentToString()) }
                    try {
                        // return@map emits this split for the current emission without ending the
                        // flow.
                        if (ArrayUtils.contains(split.splitKeys, splitKey)) return@map split
                        if (ArrayUtils.contains(split.splitKeys, "default")) defaultSplit = split
                    } catch (e: Exception) {
                        42.debugMessage { e }
                    }
                }
                defaultSplit
            }

}
