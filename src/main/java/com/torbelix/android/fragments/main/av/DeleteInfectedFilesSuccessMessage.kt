package com.torbelix.android.fragments.main.av

/**
 * Used as a () -> String, so callers invoke it to get the message.
 */
internal object DeleteInfectedFilesSuccessMessage : () -> String {
    // Reading this only forces the object to be initialised.
    val initTrigger
        get() = Unit

    override fun invoke(): String = "Infected files deleted successfully!"
}
