/*
 * Holds the state for the PIN screens and passes user actions to a PinManager. Most of the
 * manager's flows are turned into StateFlows in viewModelScope, each with an initial value shown
 * until the manager emits. Two UI flags, biometric prompt and progress sheet visibility, are kept
 * in SavedStateHandle under fixed keys and read back as flows. Digit entry, clearing, submission,
 * lock timeout and biometric toggles each launch a coroutine and return its Job. setToDefault
 * writes to the preferences DataStore directly instead of going through the manager.
 */
package com.torbelix.android.fragments.main.settings.pin

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.pincode.PinManager
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.pincode.util.PinTarget
import com.torbelix.android.utils.datastore.PreferenceKeys
import com.torbelix.android.utils.datastore.PreferencesDataStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
public class PinViewModel @Inject constructor(savedStateHandle: SavedStateHandle, manager: PinManager, analyticsManager: AnalyticsManager, @PreferencesDataStore dataStore: DataStore<Preferences>) : ViewModel() {
    private final val analyticsManager: AnalyticsManager
    private final val biometricPromptVisible: StateFlow<Boolean>
    private final val biometricsAvailable: StateFlow<Boolean?>
    /**
     * This is the same MutableStateFlow object as manager.biometricsErrCode. Outside the class it
     * is exposed only as a read-only StateFlow.
     */
    private final val biometricsErrCode: MutableStateFlow<Int>
    private final val dataStore: DataStore<Preferences>
    /**
     * Starts at null, so observers can tell "not loaded yet" apart from a real timeout.
     */
    private final val lockTimeout: StateFlow<Int?>
    private final val pinDefault: StateFlow<Boolean>
    public final val pinLength: StateFlow<Int>
    private final val pinManager: PinManager
    private final val pinState: StateFlow<PinState>
    private final val progressSheetVisible: StateFlow<Boolean>
    public final val remainingAttempts: StateFlow<Int>
    public final val remainingBlockMinutes: StateFlow<Int>
    private final val savedStateHandle: SavedStateHandle
    private final val shouldDisplayBiometricEnroll: StateFlow<Boolean>
    public val biometricsAvailableStateFlow: StateFlow<Boolean?>
        get() {
            return this.biometricsAvailable;
        }


    public val biometricsErrCodeStateFlow: StateFlow<Int>
        get() {
            return this.biometricsErrCode;
        }


    public val lockTimeoutStateFlow: StateFlow<Int?>
        get() {
            return this.lockTimeout;
        }


    public val shouldDisplayBiometricEnrollStateFlow: StateFlow<Boolean>
        get() {
            return this.shouldDisplayBiometricEnroll;
        }


    public val isDefaultStateFlow: StateFlow<Boolean>
        get() {
            return this.pinDefault;
        }


    public val isVisibleBiometricPromptStateFlow: StateFlow<Boolean>
        get() {
            return this.biometricPromptVisible;
        }


    public val isVisibleProgressSheetStateFlow: StateFlow<Boolean>
        get() {
            return this.progressSheetVisible;
        }


    public val state: StateFlow<PinState>
        get() {
            return this.pinState;
        }


    /**
     * Read from the manager on every access, not cached.
     */
    public val target: PinTarget
        get() {
            return this.pinManager.target;
        }


    init {
        this.savedStateHandle = savedStateHandle;
        this.pinManager = manager;
        this.analyticsManager = analyticsManager;
        this.dataStore = dataStore;
        // Both values are taken from the manager as they are, with no stateIn, so they share the
        // manager's own lifetime and current value.
        this.pinState = manager.state;
        this.pinLength = manager.currentPinSize;
        // With WhileSubscribed(5000), upstream collection stops 5 seconds after the last collector
        // leaves. It resumes when a collector returns. Until the first emission, collectors see
        // 10.
        this.remainingBlockMinutes = manager.remainingBlockMinutes.stateIn(
           viewModelScope,
           SharingStarted.WhileSubscribed(5000L),
           10
        );
        this.remainingAttempts = manager.remainingAttempts.stateIn(
           viewModelScope,
           SharingStarted.WhileSubscribed(5000L),
           5
        );
        this.shouldDisplayBiometricEnroll = manager.shouldDisplayBiometricEnrollFlow.stateIn(
           viewModelScope,
           SharingStarted.WhileSubscribed(5000L),
           false
        );
        this.biometricsErrCode = manager.biometricsErrCode;
        // Both flags are backed by the saved-state keys written in setVisibleBiometricPrompt and
        // setVisibleProgressSheet. A key string changed on only one side would leave the flow
        // stale.
        this.biometricPromptVisible = savedStateHandle.getStateFlow("Key.PinViewModel.IsVisibleBiometricPrompt", false);
        this.progressSheetVisible = savedStateHandle.getStateFlow("Key.PinViewModel.IsVisibleProgressSheet", false);
        // Reports true until the manager's flow emits.
        this.pinDefault = manager.isDefaultFlow.stateIn(
           viewModelScope,
           SharingStarted.WhileSubscribed(5000L),
           true
        );
        this.lockTimeout = manager.lockTimeout.stateIn(
           viewModelScope, SharingStarted.WhileSubscribed(5000L), null
        );
        // Starts at null until the manager reports whether biometrics are available.
        this.biometricsAvailable = manager.biometricsAvailableFlow.stateIn(
           viewModelScope,
           SharingStarted.WhileSubscribed(5000L),
           null
        );
    }

    private fun setVisibleBiometricPrompt(visible: Boolean) {
        this.savedStateHandle.set("Key.PinViewModel.IsVisibleBiometricPrompt", visible);
    }

    /**
     * Launched in viewModelScope, so the work is cancelled when the view model is cleared. The
     * returned Job lets the caller wait for it or cancel it.
     */
    public fun addToPin(digit: Byte): Job {
        return viewModelScope.launch {
           pinManager.addByteToCurrent(digit)
        };
    }

    public fun clearPin(): Job {
        return viewModelScope.launch {
           pinManager.clearCurrent()
        };
    }

    /**
     * Reads the saved-state key directly and returns false if it was never set. This is the same
     * value progressSheetVisible emits.
     */
    public fun isVisibleProgressSheet(): Boolean {
        val visible: Boolean? = this.savedStateHandle.get<Boolean>("Key.PinViewModel.IsVisibleProgressSheet");
        return visible ?: false;
    }

    /**
     * Only dialogType 1 hides the prompt. For example, type 1 with a failed fingerprint still
     * hides it. The result is passed to the manager for every type.
     */
    public fun onBiometricResult(dialogType: Byte, fingerPrintValidated: Boolean, errCode: Int) {
        if (dialogType == 1.toByte()) {
            this.setVisibleBiometricPrompt(false);
         }

        this.pinManager.onBiometricsResult(fingerPrintValidated, dialogType, errCode);
    }

    public fun onLockOptionSelected(timeout: Int): Job {
        return viewModelScope.launch {
           pinManager.setLockTimeout(timeout)
        };
    }

    public fun setBiometricLockOn(enabled: Boolean): Job {
        return viewModelScope.launch {
           pinManager.setBiometricsEnabled(enabled)
        };
    }

    /**
     * Only ever sets the flag to true. Nothing in this class writes false.
     */
    public fun setToDefault(): Job {
        return viewModelScope.launch {
           dataStore.edit { preferences ->
              preferences[PreferenceKeys.IS_PIN_DEFAULT] = true
           }
        };
    }

    public fun setVisibleProgressSheet(visible: Boolean) {
        this.savedStateHandle.set("Key.PinViewModel.IsVisibleProgressSheet", visible);
    }

    public fun showBiometricPromptClicked() {
        // A click is ignored unless the manager reports biometrics available and the current
        // target allows biometric auth.
        if (this.pinManager.biometricsAvailable && this.target.mayUseBiometricAuth) {
            this.setVisibleBiometricPrompt(true);
         }
    }

    public fun submitPin(): Job {
        return viewModelScope.launch {
           pinManager.submitPin()
        };
    }

    public fun trackUI(trackedScreen: TrackedScreen, action: String, element: String) {
        this.analyticsManager.recordInteraction(trackedScreen, action, element);
    }

    public companion object
}
