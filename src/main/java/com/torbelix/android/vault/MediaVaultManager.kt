/*
 * Declares the contract shared by both vault managers. They start a download into an optional
 * destination, expose download feedback as resource ids, and clean up after actions started
 * elsewhere.
 */
package com.torbelix.android.vault

import android.content.Context
import com.torbelix.android.feature.BrowserFeature
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
interface MediaVaultManager : BrowserFeature {

    fun download(
        context: Context,
        url: String,
        fileName: String,
        destPath: String?,
        zoneId: Long,
        cookie: String?,
        originUrl: String?
    )

    /**
     * Emits a resource id, or null when there is no message to show.
     */
    val downloadFeedbackResId: Flow<Int?>

    /**
     * cleanup for the case actions have been initiated externally (e.g. share)
     */
    fun cleanup(context: Context)
}

const val VAULT_ACTION_DOWNLOADS = "action.downloads"
