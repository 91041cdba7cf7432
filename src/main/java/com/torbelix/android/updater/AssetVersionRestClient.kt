package com.torbelix.android.updater

import android.net.Uri
import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.RemoteRequestManager
import java.net.URI
import java.nio.charset.StandardCharsets
import javax.inject.Inject

/**
 * Methods for fetching the latest binary assets version from
 * the assets server
 *
 * @param requestManager Request manager to handle the server requests.
 */
class AssetVersionRestClient @Inject constructor(
    private val requestManager: RemoteRequestManager
) {

    /**
     * Fetches the latest binary assets version from the assets server.
     *
     * @return The latest version
     */
    internal fun getLatestVersion(): String {

        // No path is appended. The URI round trip only re-encodes the address and drops any
        // fragment.
        val uri = Uri.parse(ASSETS_VERSION_SERVER)
            .buildUpon()
            .let { URI(it.toString()) }
            .let { URI(it.scheme, it.authority, it.path, it.query, null).toString() }

        fetchLog { "fetch latest version" }

        val response = requestManager.load(
            url = uri,
            method = HttpMethod.GET
        )
        fetchLog { "fetch latest version response ${response.statusMessage}" }

        // The delimiter is matched as a literal string, not as a regular expression
        val version = String(response.body, StandardCharsets.UTF_8).split("[^0-9]+")[0].trimEnd()

        // Because the delimiter is literal, the body is cut only where it holds the text
        // "[^0-9]+". Otherwise the whole body is kept with trailing whitespace trimmed, so
        // "1.4.2\n" yields "1.4.2" while leading whitespace stays.
        return version
    }

    companion object {
        private const val ASSETS_VERSION_SERVER = "https://assets.example/version.txt"
    }
}
