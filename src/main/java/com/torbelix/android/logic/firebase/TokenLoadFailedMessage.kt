/*
 * Builds log text for a failed token fetch, including the task's exception.
 */
package com.torbelix.android.logic.firebase

import com.google.android.gms.tasks.Task

internal class TokenLoadFailedMessage(private val task: Task<*>)  : () -> Any {
    override fun invoke(): String =
            "failed loading FCM token ${task.exception}"
}
