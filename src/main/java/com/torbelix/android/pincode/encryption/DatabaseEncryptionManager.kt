/*
 * Derives a database key from a master key and a random suffix stored in the default shared
 * preferences, then hands that key to every registered DatabaseAccessor. Accessors must be
 * registered before reKeyDatabaseAccessors or resetDatabaseAccessor runs, or those calls will not
 * reach them. The accessor list is guarded by its own monitor, so registration and iteration never
 * interleave. The suffix is created on the first getDBUsageKey call and read back on later calls,
 * so every derivation uses the same stored suffix.
 */
package com.torbelix.android.pincode.encryption

import android.content.Context
import androidx.preference.PreferenceManager
import com.torbelix.android.encryption.ByteBlob
import com.torbelix.android.encryption.EncryptionManager
import com.torbelix.android.repo.DatabaseAccessor
import com.torbelix.android.utils.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseEncryptionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val encryptionManager: EncryptionManager
) {

    /**
     * Accessors that re-key and reset calls apply to. Entries are never removed, and a duplicate
     * registration is stored twice, so that accessor receives each call twice.
     */
    private val databaseAccessors = arrayListOf<DatabaseAccessor>()

    /** Returns the stored database usage suffix, creating and storing a random one on first use. */
    internal fun getDBUsageKey(): ByteBlob {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Uses contains rather than a null default to decide. Once the suffix is stored, this
        // class never replaces it.
        return if (sharedPreferences.contains(PREFS_DBKEY_SUFFIX)) {
            ByteBlob(sharedPreferences.getString(PREFS_DBKEY_SUFFIX, null))
        } else {
            // The blob is returned at once while apply writes it asynchronously. It is stored in
            // string form so the read branch can rebuild it.
            val newBlob = encryptionManager.getRandomBytes(64)
            sharedPreferences.edit()
                .putString(PREFS_DBKEY_SUFFIX, newBlob.stringForm())
                .apply()
            newBlob
        }
    }

    fun reKeyDatabaseAccessors(masterKey: ByteBlob) {
        Logger.ENCRYPT.d { "Re-keying database." }
        // The key is derived once, before taking the lock, and the same key is shared by all
        // accessors.
        val newKey = encryptionManager.deriveKey(masterKey, getDBUsageKey())
        Logger.ENCRYPT.e { "new db key = [redacted]" }
        synchronized(databaseAccessors) {
            for (dbAccessor in databaseAccessors) {
                // Each accessor gets a lambda that calls charForm on the shared derived key.
                dbAccessor.changeEncryptionKey { newKey.charForm() }
            }
        }
    }

    fun registerDatabaseAccessor(databaseAccessor: DatabaseAccessor) {
        synchronized(databaseAccessors) {
            databaseAccessors.add(databaseAccessor)
        }
    }

    /**
     * Calls reset on every registered accessor but keeps the list, so later re-keys still reach
     * them.
     */
    fun resetDatabaseAccessor() {
        synchronized(databaseAccessors) {
            for (dbAccessor in databaseAccessors) {
                dbAccessor.reset()
            }
        }
    }

    companion object {
        private const val PREFS_DBKEY_SUFFIX = "Tenta.Authentication.database_usage_suffix"
    }
}
