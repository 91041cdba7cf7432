package com.torbelix.android.updater

import android.net.Uri
import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.RemoteRequestManager
import java.net.HttpURLConnection
import java.net.URI
import javax.inject.Inject

/**
 * Methods for fetching binary assets from the assets server.
 *
 * @param requestManager Request manager to handle the server requests.
 */
class AssetRestClient @Inject constructor(
    private val requestManager: RemoteRequestManager
) {

    /**
     * Fetches the binary asset of the given name and version from the assets server.
     *
     * @param binary Name of the binary to be retrieved.
     * @param version Version from which to fetch the binary.
     *
     * @return The body of the server response, null when the download failed or was refused.
     */
    fun getBinaryAsset(binary: String, version: String): ByteArray? {
        val uri = Uri.parse(System.getProperty("assets.api", ASSET_SERVER))
            .buildUpon()
            .appendPath(version)
            .appendPath(binary)
            .let { URI(it.toString()) }
            .let { URI(it.scheme, it.authority, it.path, it.query, null).toString() }

        val response = requestManager.load(
            url = uri,
            method = HttpMethod.GET
        )

        fetchLog { "fetched bin $binary version $version response ${response.statusMessage}" }

        // A failed request comes back as a 400 with an empty body; only a 200 carries the binary.
        return response.body.takeIf { response.statusCode == HttpURLConnection.HTTP_OK }
    }

    companion object {
        private const val ASSET_SERVER = "https://extensions.example"
    }
}
