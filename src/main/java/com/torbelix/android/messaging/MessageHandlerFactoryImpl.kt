/*
 * Maps an incoming raw message to a handler chosen by its type, passing the message's data to that
 * handler's constructor. Unknown types yield null, and any exception thrown while building a
 * handler is logged and also turned into null, so callers get either a ready handler or nothing
 * and must check for null.
 */
package com.torbelix.android.messaging

import com.torbelix.android.messaging.handlers.LogoutHandler
import com.torbelix.android.messaging.handlers.MessagePointerHandler
import com.torbelix.android.messaging.handlers.NodeChangeHandler
import com.torbelix.android.messaging.handlers.NodeStateHandler
import com.torbelix.android.messaging.handlers.ReloadConfigHandler
import com.torbelix.android.messaging.handlers.ReloadVpnCenterHandler
import com.torbelix.android.messaging.handlers.RewardHandler
import com.torbelix.android.messaging.handlers.UpdateProfileHandler
import com.torbelix.android.utils.Logger

class MessageHandlerFactoryImpl : MessageHandlerFactory {
    override fun create(rawMessage: RawMessage): MessageHandler? {
        return try {
            // Each call builds a new handler. Only these eight types are handled, and any other
            // type falls through to null rather than throwing.
            when (rawMessage.type) {
                MessageType.ACCOUNT_LOGOUT -> LogoutHandler(rawMessage.data)
                MessageType.VPNCENTER_RELOAD -> ReloadVpnCenterHandler(rawMessage.data)
                MessageType.NODE_STATE -> NodeStateHandler(rawMessage.data)
                MessageType.NODE_CHANGE -> NodeChangeHandler(rawMessage.data)
                MessageType.MSG_POINTER -> MessagePointerHandler(rawMessage.data)
                MessageType.PROFILE_UPDATE -> UpdateProfileHandler(rawMessage.data)
                MessageType.CONFIG_RELOAD -> ReloadConfigHandler(rawMessage.data)
                MessageType.REWARD_ARRIVED -> RewardHandler(rawMessage.data)
                else -> null
            }
        } catch (ex: Exception) {
            // The raw message is logged through its string form next to the exception, so the
            // failing payload can be seen.
            Logger.MESSAGING.et(ex) { "error creating handler for $rawMessage" }
            null
        }
    }
}
