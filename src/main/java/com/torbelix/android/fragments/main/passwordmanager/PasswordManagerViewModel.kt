/*
 * Backs the password manager screen. It keeps search state in the SavedStateHandle so it survives
 * process recreation, and it mirrors the save-passwords preference as a StateFlow. It also holds
 * an in-memory copy of the stored password forms. On construction it registers an observer on the
 * password store and reloads the full list whenever that observer's size flow emits while the app
 * process is at least STARTED. The screen assigns passwordForm before calling the save or delete
 * methods, and most user actions record an analytics interaction through trackUI.
 */
package com.torbelix.android.fragments.main.passwordmanager

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.feature.autofill.PasswordManager
import com.torbelix.android.feature.autofill.PasswordStoreManagerObserver
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.ui.R
import com.torbelix.xwalk.refactor.XWalkPasswordForm
import com.torbelix.xwalk.refactor.XWalkSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordManagerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val prefPropsRepository: PrefPropsRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {
    /**
     * These flows read the same keys as the shouldSearch and searchInput properties below, so
     * assigning a property pushes the new value to the matching flow.
     */
    val shouldSearchStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_SEARCHING, false)
    val searchInputStateFlow: StateFlow<String> = savedStateHandle.getStateFlow(KEY_SEARCH_INPUT, "")

    /**
     * Nulls are dropped, and the default is exposed until a stored value arrives. The upstream
     * stays active for 5 seconds after the last collector leaves.
     */
    val passManagerOnStateFlow: StateFlow<Boolean> = prefPropsRepository.loadBool(
        PrefLiterals.PM_SAVE_PASSWORDS,
        PrefLiterals.PM_SAVE_PASSWORDS_DEFAULT
    ).filterNotNull().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PrefLiterals.PM_SAVE_PASSWORDS_DEFAULT)
    /**
     * The preference write runs asynchronously in viewModelScope, while the browser setting
     * changes at once on the caller's thread.
     */
    fun onPassManagerOnStateChanged(isOn: Boolean) {
        // Save to Shared Pref
        viewModelScope.launch {
            prefPropsRepository.set(PrefLiterals.PM_SAVE_PASSWORDS, isOn)
        }

        // Save it to Settings
        XWalkSettings.setSaveFormData(isOn)
        trackUI(ACTION_CTA, if (isOn) "0" else "1")
    }

    // ** PASSWORD SEARCH - BEGIN
    var shouldSearch: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_SEARCHING) ?: false
        set(searching) {
            savedStateHandle[KEY_SEARCHING] = searching
        }
    var searchInput: String
        get() = savedStateHandle.get<String>(KEY_SEARCH_INPUT) ?: ""
        set(searchInput) {
            savedStateHandle[KEY_SEARCH_INPUT] = searchInput
        }

    fun clearSearchInput() { searchInput = ""; shouldSearch = false} //TODO-Compose: Really needed?

    /**
     * Matches the query against the url and username joined with "|", so "site.com|bob" can span
     * both fields. A null list gives an empty result. An empty or whitespace-only query returns
     * the given list itself. Each call records a filter interaction.
     */
    fun filterPasswordsList(list: List<XWalkPasswordForm>?, query: String): List<XWalkPasswordForm> {
        trackUI("password_manager_filter")
        // Trim control characters and spaces, then match case-insensitively
        val candidate = query.trim { it <= ' ' }.lowercase(Locale.ROOT)
        val hit: MutableList<XWalkPasswordForm> = mutableListOf()
        if (list != null) {
            if (candidate.isEmpty()) return list
            for (f in list) {
                if ((f.url + "|" + f.usernameValue).lowercase(Locale.ROOT).contains(candidate)) hit.add(f)
            }
        }
        return hit
    }

    fun copyToClipboard(view: View, context: Context, copiedInput: String, isSensitiveInput: Boolean): Boolean {
        val cb: ClipboardManager = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        val clip =  ClipData.newPlainText(context.getString(R.string.pass_manager), copiedInput)
        // apply runs its block on every SDK level and returns its receiver. The clip is therefore
        // always set, and the caller only learns whether the device runs Android 13 or later.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU).apply{
            clip.description.extras = PersistableBundle().apply {
                @Suppress("DEPRECATION") putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, isSensitiveInput)
            }
            cb.setPrimaryClip(clip)
        }
    }

    // ** PASSWORD SEARCH - END

    // ** Flows init - BEGIN
    private val passwordFormsList = MutableStateFlow<List<XWalkPasswordForm>>(emptyList())
    //
    private fun setPasswordFormsList(list: List<XWalkPasswordForm>) { passwordFormsList.value = list }
    val passwordFormsListStateFlow: StateFlow<List<XWalkPasswordForm>> = passwordFormsList
    init {
        val owner = ProcessLifecycleOwner.get()
        // With no store, no observer is registered and each reload yields an empty list.
        PasswordManager.passwordStore?.addObserver(PasswordStoreManagerObserver)
        viewModelScope.launch {
            val size: Flow<Int> = PasswordStoreManagerObserver.size
            launch {
                // Collection follows the whole app process rather than this screen: it stops when
                // the app goes to the background and resubscribes to size when the app returns.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    size.cancellable().collect {
                        // The emitted count is ignored. Each emission copies all of the store's
                        // forms into a new list, so the exposed list is a snapshot.
                        setPasswordFormsList(list = PasswordManager.passwordStore?.allXWalkPasswordForm?.toList().orEmpty())
                    }
                }
            }
        }
    }
    // ** Flows init - END

    // ** Update / Delete Password Form - BEGIN
    var passwordForm: XWalkPasswordForm? = null
    /**
     * Both new values are applied to the selected form before the store is asked to edit it.
     */
    fun savePasswordFormUpdated(emailInput: String, passwordInput: String) {
        trackUI(ACTION_CTA, "btn-done")
        passwordForm?.apply { setNewPasswordValue(passwordInput) }
        passwordForm?.apply { setNewUsernameValue(emailInput) }
        PasswordManager.passwordStore?.editCredential(passwordForm)
    }
    /**
     * Removes whichever form was last assigned to passwordForm; the field keeps that form
     * afterwards.
     */
    fun deletePasswordForm() {
        trackUI("delete", "btn-delete")
        PasswordManager.passwordStore?.removePasswordFormEntry(passwordForm)
    }
    // ** Update / Delete Password Form - END

    fun trackUI(action : String, element : String? = null) { analyticsManager.recordInteraction(TrackedScreen.PasswordManager, action, element) }

    companion object {
        private const val KEY_SEARCHING = "Key.PasswordManager.Searching"
        private const val KEY_SEARCH_INPUT = "Key.PasswordManager.Search.Input"
        private const val ACTION_CTA = "cta"
    }
}
