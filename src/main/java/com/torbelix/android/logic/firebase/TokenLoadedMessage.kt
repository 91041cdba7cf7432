/*
 * Builds log text showing the fetched token, read from task.result, so it only suits successful
 * tasks.
 */
package com.torbelix.android.logic.firebase

import com.google.android.gms.tasks.Task

internal class TokenLoadedMessage(private val task: Task<*>) : () -> Any {
    override fun invoke(): String =
            "FCM token: ${task.result}"
}
