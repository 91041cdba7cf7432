/*
 * Receives messages from page JavaScript and forwards fingerprinting reports to
 * AntiFpManager.registerFpAttempt, except reports that name the subframe placeholder domain.
 */
package com.torbelix.android.antitrack

import android.webkit.JavascriptInterface

class AntiFpJSInterface(private val antiFpManager: AntiFpManager) {
    @JavascriptInterface
    fun sendMessage(id: String, trackerDomain: String, windowLocation: String) {
        if (id == AntiFpManager.ID_FINGERPRINTING && trackerDomain != AntiFpManager.TRACKER_SUBFRAME) {
            antiFpManager.registerFpAttempt(trackerDomain)
        }
        { "AFP message received: $id $trackerDomain in $windowLocation" }
    }
}
