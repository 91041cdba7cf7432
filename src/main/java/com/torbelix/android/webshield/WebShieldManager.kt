package com.torbelix.android.webshield

import com.torbelix.android.feature.BrowserFeature

/**
 * The Web Shield (phishing check) feature: its on/off state and, where available, its agent.
 */
interface WebShieldManager : BrowserFeature {
    val state: WebShieldState
    val agent: WebShieldAgent?
}
