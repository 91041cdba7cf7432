package com.torbelix.android.pincode.util

/** PIN strength thresholds: a PIN shorter than [size] digits is below that level. */
enum class PinLength(val size: Int) {
    SHORT(4),
    WEAK(7),
    MODERATE(9),
}
