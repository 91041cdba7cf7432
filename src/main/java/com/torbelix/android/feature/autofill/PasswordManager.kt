package com.torbelix.android.feature.autofill

import android.util.Log
import com.torbelix.android.feature.BrowserFeature
import com.torbelix.xwalk.refactor.XWalkAutofillStoreManager
import com.torbelix.xwalk.refactor.XWalkPasswordStoreManager

/**
 * Defines settings for password management.
 */
object PasswordManager : BrowserFeature {
    val passwordStore: XWalkPasswordStoreManager?
        get() = try {
            if (available) XWalkPasswordStoreManager.getInstance() else null
        } catch (e: Exception) {
            Log.e("PasswordManager", "Unable to obtain password store", e)
            PasswordStoreErrorMessage.defaultId
            null
        }

    val autofillStore: XWalkAutofillStoreManager?
        get() = try {
            if (available) XWalkAutofillStoreManager.getInstance() else null
        } catch (e: Exception) {
            Log.e("PasswordManager", "Unable to obtain autofill store", e)
            AutofillStoreErrorMessage.defaultId
            null
        }

    override val available = true

    override val paidFeature = false
}
