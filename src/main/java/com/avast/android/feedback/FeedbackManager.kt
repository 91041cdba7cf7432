/*
 * Sends a feedback entry to a backend in two HTTPS POSTs. The first posts an encoded metadata
 * request to the chosen environment's server and decodes the reply into a plain-data resolution.
 * Only when that resolution's type is SEND does the second step run: the server bytes become an IP
 * string, the ticket becomes lowercase hex, and the entry's bytes are posted to that IP with the
 * environment name as Host header. send runs both calls on the IO dispatcher and wraps any failure
 * in FeedbackManagerException, while sendAsync runs send and reports to an optional callback. The
 * metadata request and hostname verifier are built once and shared by all sends.
 */
package com.avast.android.feedback

import com.avast.android.feedback.util.LogHolder
import com.avast.sb.plugins.bugsbunny.BugsBunny
import com.avast.sb.proto.SbPlainDataResolution
import com.avast.sb.proto.SbRequest
import com.avast.sb.proto.SbResponse
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import okio.buffer
import okio.source

object FeedbackManager {

    private const val BACKEND_PORT = 443
    private const val METADATA_RESPONSE_PATH = "/V1/MD"
    private const val PLAIN_DATA_PATH = "/V1/PD/"
    /**
     * Passed as the plugin number of the metadata SbRequest.
     */
    private const val MD_REQUEST_ORDERING_NUMBER = 23

    /**
     * Each server name is the host of the metadata URL and also the Host header of the plain-data
     * call.
     */
    enum class BackendEnvironment(val server: String) {
        PRODUCTION("feedback-backend.example"),
        STAGE("feedback-backend-stage.example"),
        TEST("feedback-backend-test.example")
    }

    /**
     * Built on first use and then reused, so every send posts the same bytes. Kotlin's default
     * lazy is synchronized, so concurrent first sends build it once.
     */
    private val metadataRequest: Lazy<SbRequest> = lazy { createMetadataRequest() }

    /**
     * Used only by the plain-data client. That call connects to a raw IP, and setting a verifier
     * replaces OkHttp's default hostname check for it.
     */
    private val hostnameVerifierForPlainDataCall: Lazy<HostnameVerifier> = lazy { PlainDataHostnameVerifier() }

    private fun getMetadataRequest(): SbRequest {
        return metadataRequest.value
    }

    /**
     * Creates a special metadata call request used to fetch PD server IP and PD metadata
     * from Bugs Bunny backend.
     */
    private fun createMetadataRequest(): SbRequest {
        // The payload is this BugsBunny message, encoded and then wrapped by the private
        // ByteArray.toByteString extension.
        val bugsBunny = BugsBunny.Builder().name("mobileSupport").build()

        val metadataRequest = SbRequest.Builder()
            .plugin(MD_REQUEST_ORDERING_NUMBER)
            .payload(BugsBunny.ADAPTER.encode(bugsBunny).toByteString())
            .build()

        LogHolder.FEEDBACK.d("FeedbackManager.createMetadataRequest() - request body: $metadataRequest")
        return metadataRequest
    }

    /**
     * Fetches metadata for later plain data upload.
     * Metadata contains information about PD server address and ticket.
     */
    private fun doMetadataCall(backendEnvironment: BackendEnvironment): SbResponse {
        val url = "https://${backendEnvironment.server}:$BACKEND_PORT$METADATA_RESPONSE_PATH"
        LogHolder.FEEDBACK.d("FeedbackManager.doMetadataCall() - URL for metadata: $url")
        val metadataCallRequest = Request.Builder()
            .url(url)
            .post(getMetadataRequest().encode().toRequestBody())
            .build()

        // A new client is made for each call. The 10-second call timeout covers the whole call,
        // including any retry after a connection failure.
        val metadataCallPerformingClient = OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)
            .callTimeout(10, TimeUnit.SECONDS)
            .build()

        // use closes the response. The status code is only logged, so any body is decoded, and a
        // missing body throws.
        return metadataCallPerformingClient.newCall(metadataCallRequest).execute().use { response ->
            LogHolder.FEEDBACK.d("FeedbackManager.doMetadataCall() - metadata response code: ${response.code}")
            val metadataResponse = response.body?.byteString()?.let { SbResponse.ADAPTER.decode(it) }
                ?: throw IllegalStateException("FeedbackManager.doMetadataCall() - no body in response")
            LogHolder.FEEDBACK.d("FeedbackManager.doMetadataCall() - response body: $metadataResponse}")

            metadataResponse
        }
    }

    /**
     * Does the PD upload call using metadata fetched from MD call (PD sever IP and ticket).
     */
    private fun doPlainDataCall(backendEnvironment: BackendEnvironment, serverIp: String, ticket: String, feedbackEntry: FeedbackEntry) {
        val url = "https://$serverIp:$BACKEND_PORT$PLAIN_DATA_PATH$ticket"
        LogHolder.FEEDBACK.d("FeedbackManager.doPlainDataCall() - URL for plain data: $url")

        val plainDataPostRequest = Request.Builder()
            .url(url)
            .header("Host", backendEnvironment.server)
            .post(feedbackEntry.getFeedbackInByte().toRequestBody())
            .build()
        LogHolder.FEEDBACK.d("FeedbackManager.doPlainDataCall() - request: $plainDataPostRequest")

        // No timeout or retry option is set, so OkHttp's defaults apply to this call.
        val plainDataCallPerformingClient = OkHttpClient.Builder()
            .hostnameVerifier(hostnameVerifierForPlainDataCall.value)
            .build()

        return plainDataCallPerformingClient.newCall(plainDataPostRequest).execute().use { response ->
            LogHolder.FEEDBACK.d("FeedbackManager.doPlainDataCall() - plain data response code: ${response.code}")
            // Only 200 counts as success; any other code, including other 2xx codes, throws.
            if (response.code != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("FeedbackManager.doPlainDataCall() - plain data response code is ${response.code}")
            }
        }
    }

    /**
     * Converts plain data call ticket (byte array) to hexadecimal representation,
     * used to create PD URL by [doPlainDataCall].
     */
    private fun getHexEncodedTicket(ticket: ByteString?): String {
        // A null ticket gives an empty string, so the URL then ends in /V1/PD/.
        val ticketBinaryString: ByteArray = ticket?.toByteArray() ?: byteArrayOf()
        val sb = StringBuilder(2 * ticketBinaryString.size)
        // Java's formatter maps a negative Byte into 0..255, so bytes 0x0A and 0xFF give "0aff".
        for (b in ticketBinaryString) sb.append(String.format("%02x", b))
        return sb.toString()
    }

    /**
     * Converts plain data server IP from byte array format to
     * common textual representation (like a.b.c.d).
     */
    private fun getIpAddress(byteIp: ByteString?): String {
        val ipParts = byteIp?.toByteArray() ?: throw IllegalStateException("FeedbackManager.getIpAddress() - no IP address given")
        return InetAddress.getByAddress(ipParts).hostAddress
    }

    /**
     * Convert [ByteArray] to [ByteString] using okio.
     */
    private fun ByteArray.toByteString(): ByteString {
        // Reads the whole array through a buffered okio source; use closes it afterwards.
        return inputStream().source().buffer().use {
            it.readByteString()
        }
    }

    /**
     * Performs following on the IO dispatcher:
     *
     * 1. fetch metadata
     * 2. acquire PD server address and ticket
     * 3. perform PD request to PD server
     */
    @Throws(FeedbackManagerException::class)
    suspend fun send(feedbackEntry: FeedbackEntry, backendEnvironment: BackendEnvironment) {
        // Both OkHttp calls block in execute(), so they run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val metadataResponse = doMetadataCall(backendEnvironment)

                // A missing resolution or any type other than SEND stops the send before the
                // upload.
                if (metadataResponse.plain_data_resolution == null ||
                    metadataResponse.plain_data_resolution.type != SbPlainDataResolution.ResolutionType.SEND) {
                    LogHolder.FEEDBACK.e("FeedbackManager.send() - bad metadata resolution: ${metadataResponse.plain_data_resolution?.type}")
                    throw IllegalStateException(Unit.toString())
                }

                doPlainDataCall(
                    backendEnvironment = backendEnvironment,
                    serverIp = getIpAddress(metadataResponse.plain_data_resolution.server),
                    ticket = getHexEncodedTicket(metadataResponse.plain_data_resolution.ticket),
                    feedbackEntry = feedbackEntry
                )
            } catch (e: Throwable) {
                // Any Throwable raised in the block is rethrown as FeedbackManagerException with
                // that Throwable as its cause. UnknownHostException only gets a more detailed log
                // line.
                if (e is UnknownHostException) {
                    LogHolder.FEEDBACK.e(e, "FeedbackManager.send() - failed - ${e::class.java.simpleName} - {${e.message}}")
                } else {
                    LogHolder.FEEDBACK.e(e, "FeedbackManager.send() - failed")
                }

                throw FeedbackManagerException("Sending message failed", e)
            }
        }
    }

    /**
     * Asynchronously performs following and reports the result to the callback:
     *
     * 1. fetch metadata
     * 2. acquire PD server address and ticket
     * 3. perform PD request to PD server
     */
    fun sendAsync(feedbackEntry: FeedbackEntry, backendEnvironment: BackendEnvironment, feedbackSendCallback: FeedbackSendCallback?) {
        // Launched on Main, so the callback runs on the main thread, while send switches to IO for
        // the network work.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                send(feedbackEntry, backendEnvironment)
                feedbackSendCallback?.onSendSuccessful()
            } catch (t: Throwable) {
                // The callback gets the entry's description and email back, not the exception.
                feedbackSendCallback?.onSendFailed(feedbackEntry.description, feedbackEntry.email)
            }
        }
    }
}
