package com.torbelix.android.pincode.util

/** Steps of the PIN screen, driven by PinManager. */
enum class PinState {
    UNINITIALISED,
    SET_PIN,
    CONFIRM_PIN,
    CHECK_PIN,
    CHECK_PIN_FAIL,
    CHECK_FINGERPRINT,
    CHECK_FINGERPRINT_FAIL,
    ENROLL_FINGERPRINT,
    BLOCKED,
    DONE,
}
