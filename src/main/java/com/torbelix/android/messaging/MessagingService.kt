/*
 * Receives Firebase Cloud Messaging callbacks for the app and routes them. Data payloads have
 * their "message" entry passed as bytes to the injected MessageCenter, tagged with the sender. A
 * new token is registered against the current client session. Deletions, sends, send errors and
 * notification payloads are only logged. The companion subscribes to topics asynchronously and
 * logs each outcome when the task completes.
 */
package com.torbelix.android.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.logic.firebase.FcmManager
import com.torbelix.android.utils.Logger
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Custom FCM service specification.
 */
@AndroidEntryPoint
class MessagingService: Hilt_MessagingService() {

    @Inject
    lateinit var clientVM: ClientVM
    /**
     * Lazy means the MessageCenter is only resolved when the first data message arrives, not when
     * the service is created.
     */
    @Inject
    lateinit var messageCenter: Lazy<MessageCenter>

    override fun onDeletedMessages() {
        Logger.MESSAGING.w { "there are deleted messages, should we fetch them?" }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.MESSAGING.d { "message arrived from ${remoteMessage.from}" }

        // Notification-only messages carry an empty data map and skip handling entirely.
        if (remoteMessage.data.isNotEmpty()) {
            Logger.MESSAGING.d { "remote data map: ${remoteMessage.data}" }
            try {
                // A missing "message" key gives null, and null rather than an empty array is
                // passed on.
                val message = remoteMessage.data["message"]
                // The source tag prefixes the sender, so a message from "/topics/android" is
                // handled as "FCM./topics/android". The Boolean result only drives the log line
                // below.
                val handled = messageCenter.get().handleMessage("FCM.${remoteMessage.from}", message?.toByteArray())
                Logger.MESSAGING.i { "message ${if (handled) "" else "NOT "}handled!" }
            } catch (e: Exception) {
                // Any exception from parsing or handling is logged and swallowed, so one bad
                // payload does not escape the service callback.
                Logger.MESSAGING.et(e) { "error handling remote message ${remoteMessage.data}" }
            }
        }
        remoteMessage.notification?.let { notification ->
            Logger.MESSAGING.d {
                "message has notification: ${notification.title} :: ${notification.body}"
            }
        }
    }

    override fun onMessageSent(messageId: String) {
        Logger.MESSAGING.i { "message with id $messageId successfully sent" }
    }

    override fun onNewToken(token: String) {
        // the token itself is a credential and stays out of the log
        Logger.MESSAGING.i { "we have a new token" }
        // Runs on every token rotation, so the server always sees the latest token for this client
        // session.
        FcmManager.registerFCMToken(clientVM.client.session, token)
    }

    override fun onSendError(messageId: String, e: Exception) {
        Logger.MESSAGING.et(e) { "error sending message with id $messageId" }
    }

    companion object {
        const val TOPIC_ANDROID = "android"

        /**
         * Subscribes to a Firebase topic.
         */
        @JvmStatic
        fun subscribe(topic: String) {
            Logger.MESSAGING.v { "subscribing to '$topic'" }
            // The subscription completes asynchronously; this method returns before the result is
            // known.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener {
                logSubscriptionResult(topic, it)
            }
        }

        fun logSubscriptionResult(topic: String, subscriptionTask: Task<*>) {
            val success = subscriptionTask.isSuccessful
            Logger.MESSAGING.d { "${if (success) "" else "NOT "}subscribed to '$topic' topic" }
            if (!success) {
                // On failure the task's exception is attached to the error log.
                Logger.MESSAGING.et(subscriptionTask.exception) { "failed to subscribe to '$topic'" }
            }
        }
    }

}
