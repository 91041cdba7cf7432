/*
 * Backs the sync settings screens: it turns browser sync on and off, toggles individual sync
 * flags, and collects and applies a custom sync passphrase. Settings and sync jobs go through
 * SyncRepository, while job creation and the confirmation state go through BrowserSyncManager. The
 * passphrase text, its validity, whether a passphrase was requested and whether the
 * custom-passphrase prompt was consumed all live in SavedStateHandle, so they survive process
 * recreation. The screens observe these through the exposed flows and write them through the
 * setters below.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.client.model.Session
import com.torbelix.android.sync.BrowserSyncManager
import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.utils.App
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class SyncViewModel @Inject constructor(
    private val browserSyncManager: BrowserSyncManager,
    val repository: SyncRepository,
    val savedStateHandle: SavedStateHandle,
    private val clientVM: ClientVM,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Must be assigned before confirmSyncOn is called, since reading an unset lateinit property
     * throws.
     */
    lateinit var syncSession: Session

    /**
     * The upstream stays collected for 5 seconds after the last subscriber leaves, and the latest
     * profile is replayed to each new collector.
     */
    val defaultSyncProfileFlow: SharedFlow<SyncProfile?> = repository
        .loadDefaultSyncProfile()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), replay = 1)

    /** Whether the enabled default sync profile still needs a custom passphrase that has not been consumed yet*/
    val needsCustomPassphrase = repository.loadDefaultSyncProfile()
        .map { profile ->
            val needCustomPass =
                profile?.run { isEnabled && needsCustomPassphrase() } ?: false
            // The consumed flag is read only when the profile flow emits, so
            // consumeNeedsCustomPassphrase changes this value on the next profile emission.
            val consumed: Boolean = savedStateHandle[KEY_NEEDS_CUSTOM_PASSPHRASE_CONSUMED] ?: false
            !consumed && needCustomPass
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /** The current custom passphrase provided by the user that is to be setup with sync*/
    val syncPassphraseValueStateFlow =
        savedStateHandle.getStateFlow<String?>(KEY_PASSPHRASE_VALUE, null)

    /*** Whether the recently provided passphrase is a valid one to be used with sync or not*/
    val isValidSyncPassphraseStateFlow: StateFlow<Boolean> =
        savedStateHandle.getStateFlow(KEY_IS_VALID_PASSPHRASE, false)

    /**
     * Uses the same key as syncPassphraseValueStateFlow, so each write here is also emitted by
     * that flow.
     */
    private var syncRequestedPassphraseValue: String?
        get() = savedStateHandle[KEY_PASSPHRASE_VALUE]
        set(value) {
            savedStateHandle[KEY_PASSPHRASE_VALUE] = value
        }

    private fun setValidSyncRequestedPassphrase(isValidPassphrase: Boolean) {
        savedStateHandle[KEY_IS_VALID_PASSPHRASE] = isValidPassphrase
    }

    fun turnSyncOff(clearConfirmationState: Boolean) {
        repository.turnSyncOff(clearConfirmationState)
    }

    /**
     * Cancels the jobs for the profile's target zone before turning sync off, and passes false so
     * the confirmation state is not cleared.
     */
    fun turnSyncOff(syncProfile: SyncProfile) {
        val zoneId = syncProfile.profile.targetZoneId
        repository.cancelSyncJobs(zoneId)
        repository.turnSyncOff(false)
    }

    fun clearSyncConfirmationState(){
        browserSyncManager.syncState.clearSyncConfirmationState()
    }

    /**
     * Needs syncSession to have both an email and a uuid. It creates or loads the profile, turns
     * it on, applies the two flags given by syncBookmarks and syncHistory, then starts jobs for
     * the profile's zone with no data types passed.
     */
    fun confirmSyncOn(syncBookmarks: Boolean, syncHistory: Boolean) {
        val email = syncSession.email!!
        val uuid = syncSession.uuid!!
        val syncProfile = repository.ensureSyncProfile(0, email, uuid)!!
        repository.turnSyncOn(syncProfile)
        repository.enableSyncFor(syncProfile.profile.id, 32904, syncBookmarks)
        repository.enableSyncFor(syncProfile.profile.id, 40781, syncHistory)
        startSyncJobs(syncProfile.profile.targetZoneId)
        saveSyncConfirmationState(1)
    }

    fun consumeNeedsCustomPassphrase() {
        savedStateHandle[KEY_NEEDS_CUSTOM_PASSPHRASE_CONSUMED] = true
    }

    fun getDefaultSyncProfile(): SyncProfile? = repository.getDefaultSyncProfile()

    fun getDefaultSyncTargetZoneId(): Long? = repository.getDefaultSyncTargetZoneId()

    var syncPassphraseRequested: Boolean
        get() = savedStateHandle[KEY_SYNC_PASSPHRASE_REQUESTED] ?: false
        set(passphraseRequested) {
            savedStateHandle[KEY_SYNC_PASSPHRASE_REQUESTED] = passphraseRequested
        }

    val isSyncAvailable: Boolean
        get() = browserSyncManager.available

    val isSyncOn: Boolean
        get() = repository.isSyncOn()

    /**
     * Validity here only means non-empty, so "   " is marked valid; updateSyncPassphrase later
     * rejects it because it checks isNotBlank.
     */
    fun onSyncPassphraseRequestedChange(passphrase: String) {
        syncRequestedPassphraseValue = passphrase
        setValidSyncRequestedPassphrase(passphrase.isNotEmpty())
    }

    fun saveSyncConfirmationState(state: Int){
        browserSyncManager.syncState.saveSyncConfirmationState(state)
    }

    /**
     * Returns the launched Job. It waits for the first non-null value of loadSyncOn for this data
     * type, hands that single value to SyncUpdateCollector and then stops.
     */
    fun scheduleUpdate(zoneId: Long, syncDataType: Int) = viewModelScope.launch {
        repository
            .loadSyncOn(syncDataType)
            .filterNotNull()
            .take(1)
            .collect(SyncUpdateCollector(this@SyncViewModel, zoneId))
    }

    /**
     * Returns null if either repository step returns null, and the passphrase job is only enqueued
     * when both steps succeed and createSetCustomPassphraseJob returns a job.
     */
    fun setupWithCustomPassphrase(profile: SyncProfile, passphrase: String?): SyncProfile? =
        repository.addNigoriWithCustomPassphrase(profile, passphrase)
            ?.run { repository.addNigoriWithCustomPassphrase(this) }
            ?.also {
                browserSyncManager.createSetCustomPassphraseJob(
                    profile.profile.targetZoneId, passphrase
                )?.enqueueWork(App.getInstance())
            }

    fun startSyncJobs(targetZoneId: Long, vararg forDataTypes: Int) {
        repository.startSyncJobs(targetZoneId, *forDataTypes)
    }

    /**
     * When turning a flag on with no profile, a profile is first created from the client session
     * if one exists, and it is treated as previously off. Jobs then follow the profile's enabled
     * state before and after the change. For example, if a profile was enabled and reloading it
     * after this flag change shows it disabled, its zone's jobs are cancelled. The analytics
     * interaction is recorded in every case, even when no profile exists.
     */
    fun updateSyncFlag(
        currentSyncProfile: SyncProfile?,
        flag: Int,
        on: Boolean,
        screen: TrackedScreen,
        analyticsAction: String
    ) {
        var currentSyncProfile = currentSyncProfile
        var currentWasSyncOn: Boolean? = null
        if (on && currentSyncProfile == null) {
            clientVM.client.session?.run {
                val email = this.email!!
                val uuid = this.uuid!!
                val syncProfile = repository.ensureSyncProfile(0, email, uuid)!!
                repository.turnSyncOn(syncProfile, flag)
                startSyncJobs(syncProfile.profile.targetZoneId)
                saveSyncConfirmationState(1)
            }
            currentSyncProfile = getDefaultSyncProfile()
            currentWasSyncOn = false
        }
        if (currentSyncProfile != null) {
            if (currentWasSyncOn == null)
                currentWasSyncOn = currentSyncProfile.isEnabled
            repository.enableSyncFor(currentSyncProfile.profile.id, flag, on)
            val zoneId = currentSyncProfile.profile.targetZoneId
            val updatedSyncSettings: SyncProfile? = repository.getSyncProfile(zoneId)
            val syncIsOn = updatedSyncSettings != null && updatedSyncSettings.isEnabled
            when {
                // A null reloaded profile counts as off, so jobs are cancelled if it had been on.
                currentWasSyncOn && !syncIsOn -> repository.cancelSyncJobs(zoneId)
                !currentWasSyncOn && syncIsOn -> startSyncJobs(zoneId)
            }
        }
        analyticsManager.recordInteraction(screen, analyticsAction, if (on) "ON" else "OFF")
    }

    /**
     * Returns true whenever the stored passphrase is non-blank, even if saving returns null. A
     * blank or missing passphrase marks the input invalid and returns false. A null profile
     * returns false and leaves the validity flag unchanged.
     */
    fun updateSyncPassphrase(syncProfile: SyncProfile?): Boolean {
        if (syncProfile != null) {
            if (syncRequestedPassphraseValue?.isNotBlank() == true) {
                val profile =
                    repository.saveCustomPassphrase(syncProfile, syncRequestedPassphraseValue)
                // Reconfiguration runs only when the saved profile no longer needs a custom
                // passphrase.
                if (profile != null && !profile.needsCustomPassphrase()) {
                    repository.reconfigure(profile.profile.targetZoneId)
                }
                return true
            } else {
                setValidSyncRequestedPassphrase(false)
            }
        }
        return false
    }

    /**
     * SavedStateHandle keys for the passphrase state, which persist across process recreation.
     */
    companion object {
        private const val KEY_NEEDS_CUSTOM_PASSPHRASE_CONSUMED =
            "Key.Sync.NeedsCustomPassphrase.Consumed"
        private const val KEY_PASSPHRASE_VALUE = "Key.Sync.PassphraseValue"
        private const val KEY_IS_VALID_PASSPHRASE = "Key.Sync.IsValidPassphrase"
        private const val KEY_SYNC_PASSPHRASE_REQUESTED = "Key.Sync.PassphraseRequested"
    }
}
