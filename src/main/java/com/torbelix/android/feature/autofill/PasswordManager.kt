/*
 * A free, always-available feature that hands out the browser engine's password and autofill store
 * singletons. Each getter fetches the instance again on every read, and only while available is
 * true; otherwise it returns null. Any exception during the lookup is logged with a message object
 * built on demand and then turned into null. Callers must therefore handle null from both getters.
 */
package com.torbelix.android.feature.autofill

import com.torbelix.android.feature.BrowserFeature
import com.torbelix.android.utils.Logger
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
            Logger.e(PasswordStoreErrorMessage(), e)
            null
        }

    val autofillStore: XWalkAutofillStoreManager?
        get() = try {
            if (available) XWalkAutofillStoreManager.getInstance() else null
        } catch (e: Exception) {
            Logger.e(AutofillStoreErrorMessage(), e)
            null
        }

    /**
     * Both store getters read this flag. If it were false, they would return null without calling
     * into the engine at all.
     */
    override val available = true

    override val paidFeature = false
}
