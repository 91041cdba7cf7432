/*
 * Serves as the fallback manager when no media vault exists. It marks MetaFsManager's vault as
 * unavailable and reports itself as unavailable and unpaid. Downloads are still run through
 * MetaFsService, but always into a cache subdirectory, with an EmptyDownloadCallback that receives
 * the original URL, file name, mime type and local target file.
 */
package com.torbelix.android.vault

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import com.torbelix.android.metafs.MetaFsService
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.utils.substringBetween
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MediaVaultManagerEmpty @Inject constructor(
    @ApplicationContext context: Context,
    private val metaFsManager: MetaFsManager
): MediaVaultManager {

    override fun cleanup(context: Context) { }

    init {
        // Set once at construction. The full manager sets the same flag to true instead.
        metaFsManager.mediaVaultAvailable = false
    }

    override val downloadFeedbackResId: Flow<Int?>
        get() = flow {  }

    override val available: Boolean
        get() = false

    override fun download(
        context: Context,
        url: String,
        fileName: String,
        destPath: String?,
        zoneId: Long,
        cookie: String?,
        originUrl: String?
    ) {
        // The mime type is taken from the file name's extension first. If that fails, it falls
        // back to the part of the URL that substringBetween finds between ':' and ';'.
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(fileName).extension)
            ?: url.substringBetween(":", ";");
        { "downloading mime type $mime from $url" }.debug

        // downloads go to an internal cache directory
        val destDir = File(context.cacheDir, "internal_downloads")
        // mkdirs returns false when the directory already exists, so only a directory that still
        // does not exist is logged. The download continues either way.
        if (!destDir.mkdirs() && !destDir.exists()) {
            { "failed to create internal download directory: $destDir" }.nerr
        }
        // Data URLs carry no file name. The name is built as "download." plus the extension mapped
        // from the mime type, or "download.file" when no mime type or extension is found.
        val destName = if (URLUtil.isDataUrl(url)) "download.${ mime?.let {
            MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(it)
        } ?: "file"}" else {
            URLUtil.guessFileName(url, null, mime)!!
        }
        val destFile = File(destDir, destName);
        { "downloading local: $destFile" }.debug
        // The third argument fills the same slot the full manager uses for isLocal, and here it is
        // always true.
        MetaFsService.with(context, metaFsManager.vaultHelper).download(
            url, destFile.path, true, zoneId, cookie, originUrl,
            EmptyDownloadCallback(this, context, url, fileName, mime, destFile)
        )
    }

    override val paidFeature: Boolean
        get() = false

    companion object
}
