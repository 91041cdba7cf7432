/*
 * Keeps the PIN-based master key in memory, mirrored from the preferences DataStore, and derives
 * the database and MetaFs keys from it. A collector started at construction copies each new stored
 * PIN value into masterKey. changePin makes a new key, rekeys the database and optionally MetaFs,
 * then saves it. ensurePin loads the stored key or installs the default PIN, and getDBKey waits on
 * it before deriving. checkPin validates input against masterKey and stores the result.
 */
package com.torbelix.android.pincode.encryption

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import com.torbelix.android.encryption.ByteBlob
import com.torbelix.android.encryption.EncryptionManager
import com.torbelix.android.pincode.datastore.PinPreferences
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.Brand
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.datastore.PreferenceKeys
import com.torbelix.android.utils.datastore.PreferencesDataStore
import java.io.IOException
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class PinEncryptionManager @Inject constructor(
	@IoDispatcher private val ioDispatcher: CoroutineDispatcher,
	@PreferencesDataStore private val dataStore: DataStore<Preferences>,
	private val encryptionManager: EncryptionManager,
	private val databaseEncryptionManager: DatabaseEncryptionManager,
	private val metaFsEncryptionManager: MetaFsEncryptionManager,
) {
	/**
	 * IOExceptions become empty preferences, giving a null pin and both flags false instead of
	 * failing; other exceptions propagate.
	 */
	private val pinPreferencesFlow =
		dataStore.data
			.catch { exception ->
				if (exception is IOException) {
					emit(emptyPreferences())
				} else {
					throw exception
				}
			}
			.map { preferences ->
				PinPreferences(
					preferences[PreferenceKeys.PIN],
					preferences[PreferenceKeys.IS_PIN_DEFAULT] ?: false,
					preferences[PreferenceKeys.IS_PIN_CHECKED] ?: false,
				)
			}

	/**
	 * Written by the init collector, changePin and ensurePin; it stays null until a PIN is loaded
	 * or created.
	 */
	var masterKey: ByteBlob? = null
	internal var isDefaultFlow: Flow<Boolean> = pinPreferencesFlow.map { pinPreferences -> pinPreferences.isDefault }
	internal var isPinCheckedFlow: Flow<Boolean> = pinPreferencesFlow.map { pinPreferences -> pinPreferences.isChecked }

	init {
		// Keeps the in-memory master key in sync with the stored PIN.
		CoroutineScope(Dispatchers.IO)
			.launch {
				// Null pins are dropped and equal repeats are ignored, so masterKey changes only
				// when a different non-null stored value arrives.
				pinPreferencesFlow
					.map { it.pin }
					.filterNotNull()
					.distinctUntilChanged()
					.collect { pin ->
						masterKey = ByteBlob(pin)
					}
			}
	}

	internal suspend fun checkPin(pinBytes: ByteArray): Boolean {
		// checkNotNull throws IllegalStateException if no key is held yet, so a PIN must be loaded
		// first.
		val isValidPIN = encryptionManager.validateMasterKey(checkNotNull(masterKey), pinBytes)
		Logger.PINCODE.d { "validating pin..." + if (isValidPIN) "PASSED" else "FAILED" }
		setIsChecked(isValidPIN)
		return isValidPIN
	}

	internal suspend fun setIsChecked(isChecked: Boolean) =
		withContext(ioDispatcher) {
			// A passed check resets both timestamps to -1 in the same edit, while a failed check
			// only clears the flag.
			dataStore.edit {
				it[PreferenceKeys.IS_PIN_CHECKED] = isChecked
				if (isChecked) {
					it[PreferenceKeys.SCREEN_UNLOCKED_TIME_STAMP] = -1L
					it[PreferenceKeys.APP_CLOSED_TIME_STAMP] = -1L
				}
			}
		}

	internal suspend fun changePin(
		pin: ByteArray = getDefaultPinBytes(),
		reKeyMetaFs: Boolean,
		revertToDefault: Boolean = false,
	) {
		// The database is rekeyed before the new key is saved. MetaFs is rekeyed from the old
		// masterKey, and this step is skipped when none is held.
		val newMasterKey = encryptionManager.generateNewMasterKey(pin)
		databaseEncryptionManager.reKeyDatabaseAccessors(newMasterKey)
		if (reKeyMetaFs) {
			masterKey?.let {
				metaFsEncryptionManager.reKeyMetaFs(it, newMasterKey)
			}
		}

		encryptionManager.saveMasterKey(PreferenceKeys.PIN, newMasterKey)
		masterKey = newMasterKey
		setIsChecked(true)
		withContext(ioDispatcher) {
			dataStore.edit {
				it[PreferenceKeys.IS_PIN_DEFAULT] = revertToDefault
			}
		}
	}

	internal suspend fun ensurePin() {
		try {
			// The stored pin is read once via first(); if it is absent, the default PIN is
			// installed with revertToDefault true.
			if (masterKey == null) {
				try {
					val pinFlow = pinPreferencesFlow.map { it.pin }.first()
					pinFlow?.let {
						masterKey = ByteBlob(it)
					}
				} catch (_: NoSuchElementException) {
					Logger.PINCODE.d { "no pin in the datastore!" }
				}
			}

			if (masterKey == null) {
				Logger.PINCODE.e { "Starting $Brand() without having a PIN set. Backoff and set to default!" }
				changePin(reKeyMetaFs = false, revertToDefault = true)
			}
		} catch (e: Throwable) {
			Logger.PINCODE.et { e }
			// Without a key the caller cannot go on; with one, it can.
			if (masterKey == null) throw e
		}
	}

	fun getDBKey(): ByteBlob {
		// Blocks the calling thread until ensurePin returns, which may include generating and
		// saving a new key.
		runBlocking {
			ensurePin()
		}
		val currentMasterKey = checkNotNull(masterKey)
		return databaseEncryptionManager.getDBUsageKey().let { usageKey ->
			encryptionManager.deriveKey(currentMasterKey, usageKey)
		}
	}

	fun getDefaultPinBytes(): ByteArray {
		val defaultPin = "T198199".toCharArray()
		val pinCharBuffer = CharBuffer.wrap(defaultPin)
		val byteBuffer = StandardCharsets.UTF_8.encode(pinCharBuffer)

		// Only the bytes between position and limit are copied; both source buffers are then
		// zeroed.
		return Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit()).also {
			Arrays.fill(pinCharBuffer.array(), '\u0000')
			Arrays.fill(byteBuffer.array(), 0.toByte())
		}
	}

	fun getMetaFsKey(databaseName: String): String {
		// Unlike getDBKey, this skips ensurePin, so it throws if masterKey is still null.
		val currentMasterKey = checkNotNull(masterKey)
		return metaFsEncryptionManager.getMetaFSUsageKey(databaseName).let {
			encryptionManager.deriveKey(currentMasterKey, it).stringForm()
		}
	}
}
