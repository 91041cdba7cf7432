/*
 * Signals that search term suggestions could not be obtained. One constructor builds its message
 * from a failed response's status code, status message and body decoded as UTF-8.
 */
package com.torbelix.android.searchtermsuggestions

import com.torbelix.android.request.RemoteResponse
import kotlin.text.Charsets

class NoSearchTermSuggestionsException : Exception {
    constructor(response:RemoteResponse) : super("Could not get search term suggestions! Request failed with ${response.statusCode} [${response.statusMessage}] -- '${String(response.body, Charsets.UTF_8)}')")
    constructor(message: String) : super(message)
    constructor() : super("Could not get Search Term Suggestions!")
}
