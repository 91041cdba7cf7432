/*
 * Models the license manager's lifecycle as a sealed set of states, each with a fixed numeric id:
 * 0, 1, 2, or -1 for Error.
 */
package com.avast.android.secure.browser.billing.license

sealed class LicenseManagerState(internal open val id: Int) {
    data class NotStarted(override val id: Int = 0) : LicenseManagerState(id)
    data class Synchronising(override val id: Int = 1) : LicenseManagerState(id)
    data class Success(val proFeature: ProFeature?, override val id: Int = 2) :
        LicenseManagerState(id)

    data class Error(val e: Exception?, override val id: Int = -1) :
        LicenseManagerState(id)
}
