package com.torbelix.android.request

/** The HTTP methods the remote requests use; the name is sent as the method. */
enum class HttpMethod {
    GET,
    POST
}
