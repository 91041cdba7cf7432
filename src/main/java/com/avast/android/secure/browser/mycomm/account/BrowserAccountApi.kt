package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.account.AccountState
import com.avast.android.core.account.AvgAccount

/** The account backend: signs in by ticket or e-mail code, signs up and disconnects. */
interface BrowserAccountApi {
    suspend fun login(ticket: String): AvgAccount?
    suspend fun login(email: String, password: String): AvgAccount?
    suspend fun disconnect(ticket: String?): AccountState
    suspend fun signUp(email: String, password: String): AvgAccount?
}
