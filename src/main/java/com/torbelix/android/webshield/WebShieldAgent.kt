package com.torbelix.android.webshield

/** Checks URLs against the phishing filter. */
interface WebShieldAgent {
    /** True when [url] is listed as phishing. */
    fun isPhishing(url: String?): Boolean
}
