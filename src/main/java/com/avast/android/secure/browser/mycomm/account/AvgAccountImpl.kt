/*
 * Holds an account as a uuid, an email and an optional ticket, and derives its sign-in state from
 * which of uuid and email are blank. It converts to and from JSON through a new Moshi instance on
 * each call. Equality and hashing both cover the three fields and the derived state, so the two
 * stay consistent.
 */
package com.avast.android.secure.browser.mycomm.account

import com.avast.android.core.account.AccountState
import com.avast.android.core.account.AvgAccount
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.apache.commons.lang3.StringUtils

@JsonClass(generateAdapter = true)
class AvgAccountImpl(
    override val uuid: String,
    override val email: String,
    override val ticket: String? = null
) : AvgAccount {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals an AvgAccountImpl.
        if (other?.javaClass != AvgAccountImpl::class.java) return false
        val otherAccount = other as AvgAccountImpl
        if (uuid != otherAccount.uuid) return false
        if (email != otherAccount.email) return false
        if (ticket != otherAccount.ticket) return false
        return state == otherAccount.state
    }

    override val state: AccountState
        get() = when {
            StringUtils.isBlank(uuid) && StringUtils.isBlank(email) -> AccountState.SIGNED_OUT
            StringUtils.isBlank(uuid) && !StringUtils.isBlank(email) -> AccountState.NOT_VERIFIED
            else -> AccountState.SIGNED_IN
        }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (ticket?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toJson(): String {
        return Moshi.Builder().build().adapter(AvgAccountImpl::class.java).toJson(this)
    }

    override fun toString(): String {
        return toJson()
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): AvgAccountImpl? {
            // Null input returns null without parsing; a missing or null uuid or email makes the
            // adapter throw.
            return if (json != null) {
                Moshi.Builder().build().adapter(AvgAccountImpl::class.java).fromJson(json)
            } else null
        }
    }
}
