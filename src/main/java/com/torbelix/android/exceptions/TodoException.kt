package com.torbelix.android.exceptions

import com.torbelix.android.utils.Logger

/**
 * Exception which should not happen any more when development of a feature is finished and
 * all TODOs are eliminated.
 *
 *
 * IMPORTANT: this is a runtime exception.
 *
 */
class TodoException : RuntimeException {

    constructor(todoMessage: String) : super("TODO $todoMessage!")

    /**
     * Same wrapping as above. The cause may be null.
     */
    constructor(todoMessage: String, cause: Throwable?) : super("TODO $todoMessage!", cause)

    companion object {

        fun throwOne(todoMessage: String) {
            Logger.trace { "TODO: %s!".format(todoMessage) }
        }

        fun throwOne(todoMessage: String, throwable: Throwable?) {
            // The message lambda is created but never logged.
            { "TODO: %s!".format(todoMessage) }
        }

    }

}
