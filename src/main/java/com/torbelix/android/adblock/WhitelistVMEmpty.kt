/*
 * Open ViewModel stub of WhiteListApi that keeps no whitelist. Its entries flow completes without
 * emitting, and its change flow holds false. The add and remove calls do no work and return a new
 * Job, and onDelete ignores its entry.
 */
package com.torbelix.android.adblock

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

open class WhitelistVMEmpty : ViewModel(), WhiteListApi {

    override val whitelistEntries = flow<List<Any?>?> {

    }

    override val adBlockChangeFlow: Flow<Boolean> =
        MutableStateFlow(false).asStateFlow()

    /**
     * All three checks return true for any URL, null included, so every URL counts as whitelisted.
     */
    override fun isWhitelisted(url: String?): Boolean {
        return true
    }

    override fun isGlobalWhitelisted(url: String?): Boolean {
        return true
    }

    override fun isLocalWhitelisted(url: String?): Boolean {
        return true
    }

    override fun addToLocalWhitelist(url: String, title: String?): Job {
        return Job()
    }

    override fun removeFromLocalWhitelist(url: String): Job {
        return Job()
    }

    override fun onDelete(entry: Any) {}

}
