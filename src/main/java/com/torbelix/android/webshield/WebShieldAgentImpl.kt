/*
 * Keeps a phishing-filter client built from a filter file bundled in the app assets, and uses it
 * to check single URLs. openAgent copies the asset to the cache directory and creates the client
 * only when none exists. closeAgent closes the client and clears it. isPhishing returns false
 * whenever no client is held. Exceptions in all three are logged, not thrown.
 */
package com.torbelix.android.webshield

import android.content.Context
import android.util.Base64
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import selvovel.PhishClient
import selvovel.Selvovel

class WebShieldAgentImpl(
    @ApplicationContext val context: Context
) : WebShieldAgent {

    /**
     * Null until openAgent succeeds, and null again after closeAgent completes.
     */
    var phishClient: PhishClient? = null

    internal fun closeAgent() {
        try {
            phishClient?.close()
            phishClient = null
        } catch (e: Exception) {
            tLogE {
                "WebShield: error closing phish filter client"
            }
        }
    }

    override fun isPhishing(url: String?): Boolean {
        var isPhishing = false
        // Null, empty or whitespace-only URLs return false without consulting the client.
        if (!url.isNullOrBlank()) {
            try {
                isPhishing = phishClient?.contains(url) ?: false
            } catch (e: Exception) {
                tLogE {
                    "SelvoVel: error checking url $url"
                }
            }
        }
        return isPhishing
    }

    internal fun openAgent() {
        // Repeated opens do nothing while a client exists, so the asset is not copied again.
        if (phishClient == null) {
            val encodedClientData = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEBcA2q02OeVQpQ+Ng+1W2Tu4WGhtDq6ghFnsjG2v8rNtJ2sxTqkF4U6cZ3ZFdZ2vlusZIzaH/Ti1DQ9rX6t0LCQ=="
            val clientData = Base64.decode(encodedClientData, Base64.DEFAULT)
            try {
                // copy the bundled filter from the assets into the cache dir
                val targetFile = File(context.cacheDir, "selvovel.pmf")
                context.assets.open("selvovel.pmf").use { inputStream ->
                    FileOutputStream(targetFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        // Each write uses only the count just read, so a final partial chunk of
                        // 300 bytes writes 300 bytes, not 1024. A read result of -1 marks the end
                        // of the stream.
                        var length = inputStream.read(buffer)
                        while (length != -1) {
                            outputStream.write(buffer, 0, length)
                            length = inputStream.read(buffer)
                        }
                        outputStream.flush()
                    }
                }

                phishClient = Selvovel.newClient(
                    null,
                    null,
                    clientData,
                    targetFile.absolutePath
                )
            } catch (e: Exception) {
                tLogE {
                    "WebShield: error trying to create new phish filter client"
                }
                phishClient = null
            }
        }
    }
}
