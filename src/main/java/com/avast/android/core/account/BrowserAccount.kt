/*
 * Contract for a browser account that can serialise itself to JSON. Its name defaults to null.
 */
package com.avast.android.core.account

interface BrowserAccount {

    val state: AccountState

    val email: String

    val ticket: String?

    val uuid: String

    val name: String?
        get() = null


    fun toJson(): String
}
