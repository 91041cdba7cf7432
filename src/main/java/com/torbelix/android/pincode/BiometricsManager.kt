/*
 * Keeps the user's biometric unlock choices in a preferences DataStore and combines them with the
 * device's weak-biometric capability. One mapped flow turns the stored enabled and denied flags
 * into BiometricsPreferences, each defaulting to false. Two flows derived from it decide whether
 * biometric unlock is usable and whether to offer enrollment. The suspend setters write the flags
 * on the IO dispatcher, and both derived flows then re-emit with the new values.
 */
package com.torbelix.android.pincode

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.torbelix.android.pincode.datastore.BiometricsPreferences
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.datastore.PreferenceKeys
import com.torbelix.android.utils.datastore.PreferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class BiometricsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @PreferencesDataStore private val dataStore: DataStore<Preferences>
) {
  private val preferencesFlow: Flow<BiometricsPreferences> = dataStore.data
      .catch { exception ->
        if (exception is IOException) {
          // A read IOException becomes empty preferences, so both flags fall back to false instead
          // of ending the flow; any other exception still propagates.
          emit(emptyPreferences())
        } else {
          throw exception
        }
      }
      .map { preferences: Preferences ->
        BiometricsPreferences(
            biometricsEnabled = preferences[PreferenceKeys.BIOMETRICS_ENABLED] ?: false,
            biometricsDenied = preferences[PreferenceKeys.BIOMETRICS_DENIED] ?: false
        )
      }

  internal val biometricsAvailableFlow: Flow<Boolean> = preferencesFlow.map {
    // The hardware check is repeated on every emission, so a stored true still yields false when
    // canAuthenticate returns anything but success.
    it.biometricsEnabled && (BiometricManager.from(context)
        .canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        ) == BiometricManager.BIOMETRIC_SUCCESS)
  }

  internal val shouldDisplayBiometricEnrollFlow: Flow<Boolean> = preferencesFlow.map {
    val awaitingConsent =
        BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
    // Enrollment is offered only while the user has neither enabled nor declined; once denied, it
    // stays hidden until an enroll result of true clears the flag.
    awaitingConsent && !it.biometricsEnabled && !it.biometricsDenied
  }

  internal suspend fun setBiometricsEnabled(enabled: Boolean) = withContext(ioDispatcher) {
    dataStore.edit {
      it[PreferenceKeys.BIOMETRICS_ENABLED] = enabled
    }
  }

  /**
   * The denied flag is always set to the opposite of the enabled flag, using two separate edits,
   * so collectors can observe the intermediate state in between.
   */
  internal suspend fun setBiometricsEnrollResult(enabled: Boolean) {
    if (!enabled) {
      setBiometricsEnabled(false)
      withContext(ioDispatcher) {
        dataStore.edit {
          it[PreferenceKeys.BIOMETRICS_DENIED] = true
        }
      }
    } else {
      setBiometricsEnabled(true)
      withContext(ioDispatcher) {
        dataStore.edit {
          it[PreferenceKeys.BIOMETRICS_DENIED] = false
        }
      }
    }
  }
}
