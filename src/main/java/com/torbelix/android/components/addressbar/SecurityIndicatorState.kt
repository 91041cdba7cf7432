package com.torbelix.android.components.addressbar

/**
 * Security of the page shown in the address bar; stored and compared by ordinal.
 */
enum class SecurityIndicatorState {
    UNKNOWN,
    SECURE,
    INSECURE
}
