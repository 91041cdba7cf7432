/*
 * Adapts a legacy repository to the browser account interface. Password login builds an account
 * only from a valid confirmed result that has an email. Sign-up returns an unverified account once
 * the repository accepts the login request. Disconnect logs out and reports SIGNED_OUT.
 */
package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.account.AccountState
import com.avast.android.core.account.AvgAccount
import com.torbelix.android.legacy.repo.LegacyRepository
import java.util.UUID
import javax.inject.Inject

class AvgAccountApiImpl @Inject constructor(val legacyRepository: LegacyRepository) :
    BrowserAccountApi {
    override suspend fun login(ticket: String): AvgAccount? = null

    override suspend fun login(email: String, password: String): AvgAccount? =
        legacyRepository.confirmLogin(password)?.let {
            if (it.profile?.email != null && it.valid) {
                // Hashing the email into a name-based UUID gives the same uuid for the same email
                // on every login.
                AvgAccountImpl(
                    UUID.nameUUIDFromBytes(it.profile?.email?.toByteArray()).toString(),
                    it.profile?.email!!, it.accessToken
                )
            } else {
                null
            }
        }

    override suspend fun disconnect(ticket: String?): AccountState {
        legacyRepository.logout()
        return AccountState.SIGNED_OUT
    }

    override suspend fun signUp(email: String, password: String): AvgAccount? {
        return if(legacyRepository.requestLogin(email)){
            // A blank uuid with a non-blank email makes this account's state NOT_VERIFIED.
            AvgAccountImpl("", email)
        }else null
    }

}
