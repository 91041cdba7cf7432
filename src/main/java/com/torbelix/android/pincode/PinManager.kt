/*
 * Runs the PIN screen as a state machine. setTarget picks the starting PinState from a target
 * name, and addByteToCurrent fills the CURRENT buffer. submitPin then sets, confirms or checks the
 * PIN depending on the current state and publishes the next state through state. Setting a PIN
 * takes two submissions: the first copies CURRENT into INITIAL, and the second compares the two
 * buffers. Biometric outcomes arrive separately through onBiometricsResult, and init mirrors
 * several manager flows into plain fields so setTarget and comparePins can read them without
 * suspending.
 */
package com.torbelix.android.pincode

import androidx.datastore.preferences.core.Preferences
import com.torbelix.android.pincode.encryption.PinEncryptionManager
import com.torbelix.android.pincode.util.PinInput.BOTH
import com.torbelix.android.pincode.util.PinInput.CURRENT
import com.torbelix.android.pincode.util.PinInput.INITIAL
import com.torbelix.android.pincode.util.PinLength
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.pincode.util.PinTarget
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class PinManager @Inject constructor(
    private val pinEncryptionManager: PinEncryptionManager,
    private val blockManager: BlockManager,
    private val biometricsManager: BiometricsManager,
    private val timeoutManager: TimeoutManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Stays UNINITIALISED until setTarget or another changeToState call moves it.
     */
    private val mutableState: MutableStateFlow<PinState> = MutableStateFlow(PinState.UNINITIALISED)
    lateinit var target: PinTarget
    var biometricsAvailable = false

    var state: StateFlow<PinState> = mutableState
    val currentPinSize: StateFlow<Int> = CURRENT.sizeStateFlow
    val available: Boolean = true
    val paidFeature: Boolean = false
    /**
     * Emits false whenever the PIN is already checked or still the default; otherwise it emits
     * true if the app is blocked or the validity period has expired. For example, unchecked,
     * non-default, not blocked and timed out gives true.
     */
    val shouldAskForPin: Flow<Boolean> = combine(
        pinEncryptionManager.isPinCheckedFlow,
        pinEncryptionManager.isDefaultFlow,
        blockManager.isBlocked,
        timeoutManager.validityPeriodExpired
    ) { isPinChecked, isDefault, isBlocked, isOverTimeout ->
        if(isPinChecked || isDefault) false else {
            isBlocked || isOverTimeout
        }
    }
    val isDefaultFlow: Flow<Boolean> = pinEncryptionManager.isDefaultFlow
    var isDefault = true
    val lockTimeout: Flow<Int> = timeoutManager.lockTimeout
    val remainingBlockMinutes: Flow<Int> = blockManager.remainingBlockMinutes
    val remainingAttempts: Flow<Int> = blockManager.remainingAttempts
    val shouldDisplayBiometricEnrollFlow: Flow<Boolean> = biometricsManager.shouldDisplayBiometricEnrollFlow
    private var enrollFingerprint = true
    val biometricsAvailableFlow: Flow<Boolean> = biometricsManager.biometricsAvailableFlow
    val biometricsErrCode = MutableStateFlow(0)
    private val biometricsResultCode = MutableStateFlow(0)

    /**
     * Until each collector gets its first value, the fields keep their declared defaults. So a
     * CHECK target set before then goes to CHECK_PIN even when biometrics are available.
     */
    init {
        // Mirror the flows into plain fields for synchronous access
        CoroutineScope(ioDispatcher).launch {
            async {
                biometricsAvailableFlow.collect {
                    biometricsAvailable = it
                }
            }
            async {
                isDefaultFlow.distinctUntilChanged().collect{
                    isDefault = it
                }
            }
            async {
                shouldDisplayBiometricEnrollFlow.collect{
                    enrollFingerprint = it
                }
            }
        }
    }

    fun setTarget(value: String) {
        // An unknown name makes valueOf throw, so any unrecognised string, such as a lowercase
        // "set", falls back to CHECK.
        target = try {
            PinTarget.valueOf(value)
        } catch (ex: Exception) {
            PinTarget.CHECK
        }
        when (target) {
            PinTarget.SET -> {
                changeToState(PinState.SET_PIN)
            }
            PinTarget.CHANGE -> {
                changeToState(PinState.CHECK_PIN)
            }
            PinTarget.CHECK -> {
                if (biometricsAvailable) {
                    changeToState(PinState.CHECK_FINGERPRINT)

                } else {
                    changeToState(PinState.CHECK_PIN)

                }
            }
            PinTarget.RESET -> {
                changeToState(PinState.CHECK_PIN)
            }
        }

    }

    fun getMetaFsKey(databaseName: String): String {
        return pinEncryptionManager.getMetaFsKey(databaseName)
    }

    suspend fun setIsPinChecked(value: Boolean) {
        pinEncryptionManager.setIsChecked(value)
    }
    suspend fun ensurePin(){
        pinEncryptionManager.ensurePin()
    }
    suspend fun setBiometricsEnabled(value: Boolean): Preferences = biometricsManager.setBiometricsEnabled(value)
    suspend fun setLockTimeout(value: Int) {
        // Marks the PIN as checked before storing the new timeout.
        pinEncryptionManager.setIsChecked(true)
        timeoutManager.setLockTimeout(value)
    }
    fun changeToState(state: PinState) {
        Logger.ENCRYPT.e { "Changing to new state: $state" }
        mutableState.value = state
    }
    fun addByteToCurrent(b: Byte) {
        CURRENT.add(b)
    }
    fun clearCurrent(){
        CURRENT.clear()
    }
    /**
     * Stores when the app left the foreground and clears the checked flag. After this,
     * shouldAskForPin depends only on the default, block and timeout flags.
     */
    fun moveToBackground(): Job = CoroutineScope(ioDispatcher).launch {
        timeoutManager.setLeaveForegroundTimeStamp()
        setIsPinChecked(false)
    }

    fun setScreenUnlocked(value: Int): Job = CoroutineScope(ioDispatcher).launch {
        timeoutManager.setScreenUnlocked(value)
    }

    fun setAppClosedFlag() {
        // Blocks the calling thread until the closed flag has been written.
        runBlocking {
            timeoutManager.setAppClosed()
        }
    }

    /**
     * States not listed here are republished unchanged. CURRENT is cleared after every submission,
     * including a too-short entry in SET_PIN.
     */
    suspend fun submitPin() = withContext(ioDispatcher) {
        changeToState(
            when (mutableState.value) {
                PinState.SET_PIN -> setInitialPin()
                PinState.CONFIRM_PIN -> comparePins()
                PinState.CHECK_FINGERPRINT,PinState.CHECK_PIN,PinState.CHECK_PIN_FAIL, PinState.CHECK_FINGERPRINT_FAIL -> checkPin()
                else -> mutableState.value
            }
        )
        CURRENT.clear()
    }

    private fun setInitialPin(): PinState {
        // Input shorter than PinLength.SHORT.size stays in SET_PIN, and submitPin then discards
        // it.
        return if (CURRENT.size < PinLength.SHORT.size) {
            PinState.SET_PIN
        } else {
            // Clears CURRENT after the copy so the confirmation entry starts from an empty buffer.
            INITIAL.set(CURRENT.get())
            CURRENT.clear()
            PinState.CONFIRM_PIN
        }
    }

    private suspend fun comparePins(): PinState = withContext(ioDispatcher) {
        // Any mismatch in length or in a byte clears both buffers and restarts at SET_PIN. For
        // example, 1234 against 1243 fails at index 2.
        if (INITIAL.size != CURRENT.size) {
            BOTH.clear()
            return@withContext PinState.SET_PIN
        }
        INITIAL.get().forEachIndexed { i, b ->
            if (CURRENT.get(i) != b) {
                BOTH.clear()
                return@withContext PinState.SET_PIN
            }
        }
        // The new PIN is stored only when every byte matches.
        pinEncryptionManager.changePin(CURRENT.byteArray, true)
        BOTH.clear()
        return@withContext if (enrollFingerprint) PinState.ENROLL_FINGERPRINT else PinState.DONE
    }

    /**
     * Mode 0 is enrollment: it marks the PIN checked and ends in DONE whatever the result. Mode 1
     * is verification, where the result decides the checked flag and the next state. Any other
     * mode only emits the error code.
     */
    fun onBiometricsResult(result: Boolean, mode: Byte, resultCode: Int): Job = CoroutineScope(ioDispatcher).launch{
        biometricsErrCode.emit(resultCode)
        if (mode == 0.toByte()) {
            setIsPinChecked(true)
            biometricsManager.setBiometricsEnrollResult(result)
            changeToState(PinState.DONE)
        } else if (mode == 1.toByte()){
            setIsPinChecked(result)
            if(!result){
                changeToState(PinState.CHECK_FINGERPRINT_FAIL)
            }else {
                changeToState(PinState.DONE)
            }
        }
    }

    private suspend fun checkPin(): PinState {
        val isChecked = pinEncryptionManager.checkPin(CURRENT.byteArray)

        return when {
            // shouldBlock receives true for a failed attempt. When it returns BLOCKED, BOTH is not
            // cleared here; only CURRENT is cleared afterwards, by submitPin.
            blockManager.shouldBlock(!isChecked) -> PinState.BLOCKED
            else -> {
                BOTH.clear()
                when {
                    !isChecked -> PinState.CHECK_PIN_FAIL
                    // A correct PIN in the CHANGE flow continues to SET_PIN so a new PIN can be
                    // entered.
                    target == PinTarget.CHANGE -> PinState.SET_PIN

                    else -> PinState.DONE
                }
            }
        }
    }
}
