package com.torbelix.android.composables.commons

/** Builds the log message for a link that was attached. */
internal class LinkifyStringLambda(private val url: String) : () -> String{
    /**
     * The message is built each time this is called, not when the object is created.
     */
    override fun invoke(): String {
       return "url attached $url"
    }
}
