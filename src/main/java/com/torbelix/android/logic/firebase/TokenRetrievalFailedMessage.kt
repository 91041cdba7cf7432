/*
 * Log text for a failed token fetch that also shows the current FcmManager instance.
 */
package com.torbelix.android.logic.firebase

internal class TokenRetrievalFailedMessage : () -> Any {
    override fun invoke(): String =
            "FCM token retrieval failed, or instance was cleared (${FcmManager.instance})"
}
