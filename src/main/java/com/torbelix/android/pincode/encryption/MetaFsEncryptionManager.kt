package com.torbelix.android.pincode.encryption

import android.content.Context
import androidx.preference.PreferenceManager
import com.torbelix.android.encryption.ByteBlob
import com.torbelix.android.encryption.EncryptionManager
import com.torbelix.android.repo.IMetaFsHelper
import com.torbelix.android.utils.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads and initializes encryption keys used to manage MetaFS datastore files.
 *
 * @property context The application context that is associated with this object.
 * @property encryptionManager Derives a key for the metafs for a certain user.
 */
@Singleton
class MetaFsEncryptionManager @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val encryptionManager: EncryptionManager
) {
    /**
     * MetaFS helpers whose databases get re-keyed.
     */
    var metaFsHelpers: IMetaFsHelper.All? = null

    /**
     * Callback that runs the given action once MetaFS is ready.
     */
    lateinit var onMetaFsReady: (onReady: () -> Unit) -> Unit

    /**
     * Returns the usage key for one database. It is made once from 64 random bytes and stored in
     * the default shared preferences, so later calls return the same key and derived keys stay
     * stable across re-keys.
     */
    internal fun getMetaFSUsageKey(databaseName: String): ByteBlob {
        // Get "random" salt for MetaFs for this user.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        val prefsKey = "Tenta.Authentication.metafs_usage_suffix." + databaseName
        return if (prefs.contains(prefsKey)) {
            ByteBlob(prefs.getString(prefsKey, null))
        } else {
            // If it's the first time we use this name ever, we derive a usage key specific for this user,
            // by generating some new random bytes.
            val usageKey = encryptionManager.getRandomBytes(64)
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the value, so a second call in this process finds it.
            prefs.edit().putString(prefsKey, usageKey.stringForm()).apply()
            usageKey
        }
    }

    /**
     * Changes all keys used by MetaFS.
     *
     * @param oldMasterKey The key that should be dismissed.
     * @param newMasterKey The new key that replaces the old key.
     */
    fun reKeyMetaFs(oldMasterKey: ByteBlob, newMasterKey: ByteBlob) {
        // If the helpers are not set yet, tests only log an error and skip re-keying. Otherwise
        // the call is retried once onMetaFsReady runs its action.
        if (metaFsHelpers == null) {
            if (Logger.TEST) {
                Logger.PINCODE.e { "MetaFS Helpers were not initialized!" }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    onMetaFsReady {
                        reKeyMetaFs(oldMasterKey, newMasterKey)
                    }
                }
            }
        } else {
            Logger.ENCRYPT.d { "Re-keying metaFS." }
            metaFsHelpers!!.getAll().forEach {
                // Throws if a helper entry or its dbName is null.
                val name = it?.dbName!!
                val usageKey = getMetaFSUsageKey(name)

                // Old and new keys share one usage key, so only the master key changes between
                // them.
                val oldKey = encryptionManager.deriveKey(oldMasterKey, usageKey)
                val newKey = encryptionManager.deriveKey(newMasterKey, usageKey)

                it.reKey(oldKey.stringForm(), newKey.stringForm())
            }
        }
    }

    companion object
}
