package com.torbelix.android.updater

/**
 * Exception triggered when fetching or saving the binary assets
 * has failed.
 */
class UpdateAssetsFailedException : Exception {
    constructor() : super("There was a problem downloading or saving the binary assets.")
    /**
     * With retry true the message ends in "assets. Retrying.", and with false it ends at
     * "assets.".
     */
    constructor(retry: Boolean) : super(
        "There was a problem downloading the binary assets." + if (retry) {
            " Retrying."
        } else ""
    )

    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
