package com.avast.android.feedback

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * The plain data call is addressed by IP, so the certificate is checked against the backend server names.
 */
class PlainDataHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        FeedbackManager.BackendEnvironment.entries.any { OkHostnameVerifier.verify(it.server, session) }
}
