/*
 * Keeps the auth form state (email, password, login code, their error flags, and in-progress and
 * failed flags) in a SavedStateHandle, so it survives process recreation. Each key is exposed both
 * as a read-only StateFlow for the UI and as a nullable var over the same entry, so setting a var
 * updates its flow. The on...Change methods store raw input, and the on...ErrorChange methods
 * validate the given text and set the matching flag.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Flows fall back to "" or false when a key is absent, while the matching vars below return
     * null for that same absent key.
     */
    val emailStateFlow: StateFlow<String> = savedStateHandle.getStateFlow(KEY_EMAIL, "")
    val passwordStateFlow: StateFlow<String> = savedStateHandle.getStateFlow(KEY_PASSWORD, "")
    val emailErrorStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_EMAIL_ERROR, false)
    val passwordErrorStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_PASSWORD_ERROR, false)
    val authInProgressStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_LOGIN_IN_PROGRESS, false)
    val loginCodeStateFlow: StateFlow<String> = savedStateHandle.getStateFlow(KEY_LOGIN_CODE, "")
    val loginCodeErrorStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_LOGIN_CODE_ERROR, false)
    val authFailedStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_LOGIN_FAILED, false)

    /**
     * authFailed is not reset here, so a failure flag set earlier stays after clearing.
     */
    fun clear() {
        email = ""
        password = ""
        passwordError = false
        emailError = false
        loginCode = ""
        loginCodeError = false
        authInProgress = false
    }

    var authFailed: Boolean?
        get() = savedStateHandle.get(KEY_LOGIN_FAILED)
        set(isFailed) = savedStateHandle.set(KEY_LOGIN_FAILED, isFailed)

    var authInProgress: Boolean?
        get() = savedStateHandle.get(KEY_LOGIN_IN_PROGRESS)
        set(isInProgress) = savedStateHandle.set(KEY_LOGIN_IN_PROGRESS, isInProgress)

    var email: String?
        get() = savedStateHandle.get(KEY_EMAIL)
        set(email) = savedStateHandle.set(KEY_EMAIL, email)

    var emailError: Boolean?
        get() = savedStateHandle.get(KEY_EMAIL_ERROR)
        set(isError) = savedStateHandle.set(KEY_EMAIL_ERROR, isError)

    var loginCode: String?
        get() = savedStateHandle.get(KEY_LOGIN_CODE)
        set(loginCode) = savedStateHandle.set(KEY_LOGIN_CODE, loginCode)

    var loginCodeError: Boolean?
        get() = savedStateHandle.get(KEY_LOGIN_CODE_ERROR)
        set(isError) = savedStateHandle.set(KEY_LOGIN_CODE_ERROR, isError)

    var password: String?
        get() = savedStateHandle.get(KEY_PASSWORD)
        set(password) = savedStateHandle.set(KEY_PASSWORD,password)

    var passwordError: Boolean?
        get() = savedStateHandle.get(KEY_PASSWORD_ERROR)
        set(isError) = savedStateHandle.set(KEY_PASSWORD_ERROR,isError)

    /**
     * Stores input without validating it; the error flag changes only through onEmailErrorChange.
     */
    fun onEmailChange(newEmail: String) {
        this.email = newEmail
    }

    fun onEmailErrorChange(newEmail: String) {
        emailError = !(!TextUtils.isEmpty(newEmail) && Patterns.EMAIL_ADDRESS.matcher(newEmail).matches())
    }

    fun onLoginCodeChange(newCode: String){
        this.loginCode = newCode
    }

    /**
     * find() accepts the run anywhere in the input, so "id:0a1b2c3d" passes through its run
     * "0a1b2c3d", while "12-3456" fails because no run reaches 7.
     */
    fun onLoginCodeErrorChange(newCode: String) {
        // A code is valid when it contains at least 7 hex digits or spaces in a row.
        loginCodeError = !(!TextUtils.isEmpty(newCode) && Pattern.compile("[0-9a-fA-F ]{7,}").matcher(newCode).find())
    }

    fun onPasswordChange(newPassword: String) {
        this.password = newPassword
    }

    /**
     * The lookahead (?=.*) always succeeds, so only length counts, but "." excludes line breaks:
     * eight characters split by a line break fail.
     */
    fun onPasswordErrorChange(newPassword: String) {
        // A password is valid when it has at least 8 characters.
        passwordError = !(!TextUtils.isEmpty(newPassword)
                && Pattern.compile("^(?=.*).{8,}$").matcher(newPassword).find())
    }

    /**
     * Renaming a key leaves values saved under the old name unread.
     */
    companion object {
        private const val KEY_EMAIL = "Key.NativeAuth.Email"
        private const val KEY_PASSWORD = "Key.NativeAuth.Password"
        private const val KEY_LOGIN_CODE = "Key.NativeAuth.Login.Code"
        private const val KEY_LOGIN_FAILED = "Key.NativeAuth.Login.Failed"
        private const val KEY_EMAIL_ERROR = "Key.NativeAuth.Email.Error"
        private const val KEY_PASSWORD_ERROR = "Key.NativeAuth.Password.Error"
        private const val KEY_LOGIN_IN_PROGRESS = "Key.NativeAuth.Auth.In.Progress"
        private const val KEY_LOGIN_CODE_ERROR = "Key.NativeAuth.Login.Code.Error"
    }
}
