/*
 * Registers the subscription, with runCatching discarding any failure, including a failed cast.
 */
package com.avast.android.secure.browser.billing.license

internal fun LicenseManager.registerLicense() {
    kotlin.runCatching {
        (this as LicenseManagerImpl).legacyRepository.registerSubscription()
    }
}
