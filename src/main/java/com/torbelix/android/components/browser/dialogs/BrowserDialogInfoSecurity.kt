/*
 * Builds a certificate-inspection dialog from a page's SSL chain. The title says insecure when the
 * chain is null or empty, and secure otherwise. The Compose content tracks a selected certificate,
 * starting with the chain's first entry. It turns that entry into an X509Certificate using the
 * bundle from SslCertificate.saveState, then derives the serial, validity dates and SHA-256/SHA-1
 * fingerprints for BrowserDialogSecuritySecure. Picking another certificate updates the state, and
 * the content recomposes with the new values. Only a close button is shown, and both actions just
 * forward to the listener.
 */
package com.torbelix.android.components.browser.dialogs

import android.content.Context
import android.net.http.SslCertificate
import android.text.format.DateFormat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext

import com.torbelix.android.composables.browser.BrowserDialogSecuritySecure
import com.torbelix.android.logic.browser.BrowserDialogListener
import com.torbelix.android.ui.R

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

open class BrowserDialogInfoSecurity private constructor(
    context: Context,
    private val certificateChain: Array<SslCertificate>?,
    override var listener: BrowserDialogListener?
) : BrowserDialogInfo {

    // Typed properties

    override var titleRes: String? =
        if (certificateChain.isNullOrEmpty()) context.getString(R.string.security_insecure_title)
        else context.getString(R.string.security_secure_title)
    override var btnPositiveRes: Int? = null
    /**
     * There is no positive button; the negative button is labelled close.
     */
    override var btnNegativeRes: Int? = R.string.close

    @Composable
    override fun DynamicContent() {
        // remember keeps the selection across recompositions; the value is null when the chain is
        // null or empty.
        val dlgCertificate = remember { mutableStateOf(certificateChain?.firstOrNull()) }

        val javaCertificate =
            dlgCertificate.value?.let { sslc ->
                val bundle = SslCertificate.saveState(sslc)
                // If the bytes are missing or cannot be parsed, the result is null, so the serial
                // and fingerprints come out empty while the dates still come from the
                // SslCertificate.
                bundle.getByteArray("x509-certificate")?.let { bytes ->
                    try {
                        with(
                            CertificateFactory.getInstance("X.509")
                                .generateCertificate(ByteArrayInputStream(bytes))
                        ) {
                            this as X509Certificate
                        }
                    } catch (e: CertificateException) {
                        { "failed to get get underlying x.509 certificate" }
                        null
                    }
                } ?: run {
                    { "x509-certificate not found in bundle" }
                    null
                }
            }

        val ctx = LocalContext.current
        val df = DateFormat.getLongDateFormat(ctx)

        // Destructures a list of five String? values; the serial and fingerprints fall back to
        // empty strings, and the dates fall back to null.
        val (derSerialHex, derValidFrom, derValidTo, derSha256, derSha1) = with(dlgCertificate) {
            listOf(
                javaCertificate?.serialNumber?.toByteArray()?.bytesToHex() ?: "",
                value?.validNotBeforeDate?.let { df.format(it) },
                value?.validNotAfterDate?.let { df.format(it) },
                calcFingerprint("SHA256", javaCertificate),
                calcFingerprint("SHA1", javaCertificate)
            )
        }

        // currentCertificateChanged writes the state, which reruns this function with the newly
        // chosen certificate.
        BrowserDialogSecuritySecure(
            certificates = certificateChain,
            derCertificate = dlgCertificate.value,
            derSerial = derSerialHex,
            derValidFrom = derValidFrom,
            derValidTo = derValidTo,
            derSha256 = derSha256,
            derSha1 = derSha1,
            currentCertificateChanged = { dlgCertificate.value = it }
        )
    }

    override fun onNegativeAction() {
        listener?.onNegativeAction()
    }

    override fun onPositiveAction() {
        listener?.onPositiveAction()
    }

    // Helpers

    companion object {

        private fun calcFingerprint(
            digest: String,
            javaCertificate: X509Certificate?
        ): String =
            try {
                val encoded = javaCertificate?.encoded
                // Hashes the DER encoding of the whole certificate. A null certificate gives an
                // empty string, and any exception, such as an unknown digest name, is caught and
                // also gives an empty string.
                encoded?.let { MessageDigest.getInstance(digest).digest(it).bytesToHex() } ?: ""
            } catch (e: Exception) {
                { "failed to calculate $digest fingerprint" }
                ""
            }

        private fun ByteArray?.bytesToHex(): String {
            if (this == null) return ""
            val sb = StringBuilder()
            for (idx in this.indices) {
                if (idx > 0) sb.append(' ')
                // Each byte becomes two lowercase hex digits, with a space between bytes; for
                // example, bytes 0x0A and 0xFF give "0a ff".
                sb.append(String.format("%02x", this[idx]))
            }
            return sb.toString()
        }

        //
        // Static generator
        //

        fun getInstance(
            context: Context,
            certificateChain: Array<SslCertificate>?,
            listener: BrowserDialogListener? = null
        ): BrowserDialogInfo =
            object : BrowserDialogInfoSecurity(
                context,
                certificateChain,
                listener
            ) {}

    }

}
