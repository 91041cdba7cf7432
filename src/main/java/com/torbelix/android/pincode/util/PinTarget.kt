package com.torbelix.android.pincode.util

/** Why the PIN screen is open; the names are the nav argument values ("SET", "CHANGE", ...). */
enum class PinTarget {
    CHECK,
    SET,
    CHANGE,
    RESET;

    /** Only a check cannot be backed out of; set, change and reset may be left. */
    val mayBackOut: Boolean
        get() = this != CHECK

    /** Only a check may be passed with a fingerprint; set, change and reset need the PIN. */
    val mayUseBiometricAuth: Boolean
        get() = this == CHECK
}
