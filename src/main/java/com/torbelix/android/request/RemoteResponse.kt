package com.torbelix.android.request

/** This data model holds the results of a remote request */
data class RemoteResponse(
    val statusCode: Int,
    val statusMessage: String,
    val body: ByteArray
)
