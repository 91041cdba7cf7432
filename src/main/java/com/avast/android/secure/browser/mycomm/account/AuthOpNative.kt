package com.avast.android.secure.browser.mycomm.account

import com.torbelix.android.utils.AuthOp

/** Auth operations of the in-app account flow that [AuthOp] does not declare. */
object AuthOpNative {
    /** Registers this client with the auth server; sent without an access token. */
    @JvmField
    val INIT_CLIENT = AuthOp("init", "token/init", "")
}
