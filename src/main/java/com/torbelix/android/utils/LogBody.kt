/*
 * Pairs an optional throwable with an optional message; each secondary constructor leaves the
 * other null.
 */
package com.torbelix.android.utils

data class LogBody(internal val throwable: Throwable? = null, internal val message: String? = null) {
    constructor(message: String) : this(null, message)
    constructor(throwable: Throwable?) : this(throwable, null)
}
