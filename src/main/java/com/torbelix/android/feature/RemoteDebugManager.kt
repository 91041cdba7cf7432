/*
 * Holds the shared-preferences key and the default value for a boolean remote-debugging setting.
 * The feature itself is reported as unavailable and free.
 */
package com.torbelix.android.feature

import com.torbelix.android.annotations.Backing
import com.torbelix.android.annotations.Pref

object RemoteDebugManager : BrowserFeature {

    init {
        // Reads the availability flag once while the object is initialized.
        available
    }

    /**
     * The default is the string form of false, because the preference default is exposed as a
     * String rather than a Boolean.
     */
    private val defaultValue = false.toString()

    @Pref(back = Backing.SHAREDPREFS, type = Pref.Type.BOOL)
    val REMOTE_DEBUGGING: String
        get() = "to.remote_debug"

    val REMOTE_DEBUGGING_DEFAULT: String
        get() = defaultValue

    override val available: Boolean
        get() = false

    override val paidFeature: Boolean
        get() = false
}
