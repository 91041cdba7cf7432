/*
 * Derives, stores and checks master keys. Raw bytes go through derivePbkdfKey with a salt kept in
 * default SharedPreferences, and the resulting key is saved as Base64 in the injected DataStore
 * and read back as a Flow. validateMasterKey re-derives a key from bytes and compares hashes of
 * both keys joined with the master challenge. The salt and challenge are created on first read and
 * reused afterwards, so the same bytes give the same key only while both stored values are kept.
 */
package com.torbelix.android.encryption

import android.content.Context
import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.preference.PreferenceManager

import com.torbelix.android.utils.CryptoUtils
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.utils.datastore.PreferencesDataStore

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapNotNull

@Singleton
class EncryptionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    @PreferencesDataStore private val dataStore: DataStore<Preferences>
) {
    /**
     * An IOException while reading the store becomes empty preferences, so readers see no key
     * rather than a failed flow; any other exception is rethrown.
     */
    private val preferencesFlow: Flow<Preferences> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }

    /**
     * Looked up on every access rather than cached. It holds only the salt and the challenge,
     * separate from the DataStore that holds master keys.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * numBytes is widened to Long for CryptoUtils, and the result is copied into a new ByteBlob.
     */
    fun getRandomBytes(numBytes: Int): ByteBlob =
        ByteBlob(CryptoUtils.getRandomBytes(numBytes.toLong()))

    /**
     * Generates a new master key from the given bytes.
     *
     * @param bytes the bytes the master key is derived from.
     *
     * @return a ByteBlob containing the new master key.
     */
    fun generateNewMasterKey(bytes: ByteArray): ByteBlob {
        return ByteBlob(derivePbkdfKey(bytes))
    }

    /**
     * Modifies the caller's array in place before hashing, so callers must not reuse it expecting
     * the original bytes. The salt stays fixed once stored, which lets validateMasterKey reproduce
     * the same key from the same input.
     */
    fun derivePbkdfKey(master: ByteArray): ByteArray? {
        // first, set the high nibble of every input byte
        for (i in master.indices) {
            master[i] = (master[i].toInt() or 0xFFFFFFF0.toInt()).toByte()
        }

        // grab or generate the application-wide PBKDF salt
        val salt: ByteBlob
        if (preferences.contains("$PREFIX.pbkdf_salt")) {
            salt = ByteBlob(preferences.getString("$PREFIX.pbkdf_salt", null))
        } else {
            // we have to create a salt
            salt = getRandomBytes(64)
            // and store it immediately
            preferences.edit()
                .putString("$PREFIX.pbkdf_salt", salt.stringForm())
                .apply()
        }

        // May return null, which generateNewMasterKey passes to ByteBlob, producing an empty blob.
        return CryptoUtils.calculatePBKDF(
            master,
            salt.byteForm(),
            1024L,
            64L
        )
    }

    suspend fun saveMasterKey(preferenceKey: Preferences.Key<String>, masterKey: ByteBlob) {
        Logger.ENCRYPT.d { "saving master key" }
        // Overwrites any key already stored under the same preferenceKey.
        dataStore.edit { preferences ->
            preferences[preferenceKey] = masterKey.stringForm()
        }
    }

    /**
     * Emits only while the key is present, since mapNotNull drops emissions where it is absent.
     * The flow stays silent until saveMasterKey writes the key.
     */
    fun getMasterKey(preferenceKey: Preferences.Key<String>): Flow<ByteBlob> = preferencesFlow.mapNotNull { preferences ->
        preferences[preferenceKey]?.let { ByteBlob(it) }
    }

    /**
     * Both sides are hashed together with the same master challenge. The result is true only when
     * the hash of the re-derived key equals the hash of masterKey.
     */
    fun validateMasterKey(
        masterKey: ByteBlob,
        bytes: ByteArray
    ): Boolean {
        val otherAccordMasterKey = derivePbkdfKey(bytes)
        Logger.ENCRYPT.d { "pretender <redacted>" }
        Logger.ENCRYPT.d { "actual <redacted>" }

        val mkPlusAMC1: ByteArray? = TentaUtils.concatByteArrays(
            otherAccordMasterKey, masterChallenge.byteForm()
        )

        val mkPlusAMC1512: ByteArray? = mkPlusAMC1?.let { CryptoUtils.calculateHash(it, 512L) }

        val mkPlusAMC2: ByteArray? = TentaUtils.concatByteArrays(
            masterKey.byteForm(), masterChallenge.byteForm()
        )

        val mkPlusAMC2512: ByteArray? = mkPlusAMC2?.let { CryptoUtils.calculateHash(it, 512L) }
        Logger.ENCRYPT.d { "comparing:\n${if (mkPlusAMC1512 == null) "NULL" else "<redacted>"}\nwith\n ${if (mkPlusAMC2512 == null) "NULL" else "<redacted>"}}" }

        var success = false

        // A null concatenation or hash on either side, or a length mismatch, leaves success false.
        if (mkPlusAMC1512 != null &&
            mkPlusAMC2512 != null &&
            mkPlusAMC1512.size == mkPlusAMC2512.size
        ) {
            var equal = true

            for (i in mkPlusAMC1512.indices) {
                if (mkPlusAMC1512[i] != mkPlusAMC2512[i]) {
                    equal = false
                    break
                }
            }

            success = equal
        }
        Logger.ENCRYPT.d { "and the answer is: $success" }

        return success
    }

    val masterChallenge: ByteBlob
        /**
         * recover the master challenge from app preferences, or generate a new one if there
         * is none present.
         *
         * @return a ByteBlob containing the (permanent) master challenge
         */
        get() {
            val masterChallenge: ByteBlob
            // The first call stores 64 random bytes as Base64, and later calls decode that same
            // value. apply updates the in-memory preferences at once, so an immediate second read
            // already finds it.
            if (preferences.contains("$PREFIX.master_challenge")) {
                // if we have a master challenge stored already, grab it!
                masterChallenge = ByteBlob(
                    preferences.getString("$PREFIX.master_challenge", null)
                )
            } else {
                // generate a new master challenge
                masterChallenge = getRandomBytes(64)

                // and store it immediately
                preferences.edit()
                    .putString("$PREFIX.master_challenge", masterChallenge.stringForm())
                    .apply()
            }
            return masterChallenge
        }

    /**
     * The same masterKey and usageKey always give the same result; a null concatenation yields an
     * empty blob.
     */
    fun deriveKey(masterKey: ByteBlob, usageKey: ByteBlob): ByteBlob {
        val accord: ByteArray? =
            TentaUtils.concatByteArrays(masterKey.byteForm(), usageKey.byteForm())
        return ByteBlob(accord?.let { CryptoUtils.calculateHash(it, 512L) })
    }

    companion object {
        /**
         * Prefix of the SharedPreferences keys for the salt and challenge. Changing it leaves the
         * stored values unread, so a new salt and challenge are generated and derived keys differ.
         */
        const val PREFIX = "Tenta.Authentication"
    }
}
