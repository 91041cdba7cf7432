/*
 * Keeps four named binary asset files in the app's external files directory up to date with a
 * version number reported by a REST client. doWork asks for the latest version, then
 * downloadBinaryAsset compares it with the version stored per asset in the "binaryAssets" shared
 * preferences, downloading and writing the file only when the stored one is older. Stored versions
 * and a completion flag live in those preferences, so later runs skip assets already current. The
 * combined outcome maps to success, retry or failure.
 */
package com.torbelix.android.updater

import android.content.Context
import androidx.core.content.edit
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@HiltWorker
class UpdateAssetsWorkerPro @AssistedInject constructor(@Assisted val appContext: Context, @Assisted val workerParams: WorkerParameters, private val assetRestClient: AssetRestClient, private val assetVersionRestClient: AssetVersionRestClient): Worker(appContext, workerParams) {

    companion object {
        const val TAG = "update-assets"
        const val UBLOCK_ESSENTIAL: String = "ublock-android-essential.bin"
        const val UBLOCK_BALANCED: String = "ublock-android-balanced.bin"
        const val UBLOCK_STRICT: String = "ublock-android-strict.bin"
        const val EFF_HTTPS: String = "eff_https.bin"
        const val UPDATE_SUCCESSFUL = "New version available"
    }

    private fun downloadBinaryAsset(assetName: String, latestVersion: String): Result {
        // Check if version is up-to-date
        val sharedPref = appContext.getSharedPreferences("binaryAssets", Context.MODE_PRIVATE)
        // With no saved entry the default is "0", so a first run with latest "5" tests 0 >= 5,
        // which is false, and downloads.
        val assetVersion = sharedPref.getString("$assetName version", "0")

        if(assetVersion != null) {
            try {
                if(assetVersion.toInt() >= latestVersion.toInt()) {
                    Log.i(TAG) {"$assetName version $latestVersion already downloaded"}
                    return Result.success()
                }
            }
            catch (e: Exception) {
                // A stored or latest version that is not an integer lands here and falls through
                // to a fresh download instead of failing the asset.
                Log.e(TAG) {e.message ?: e.toString()}
            }
        }

        // Download asset file
        val binaryAsset = assetRestClient.getBinaryAsset(assetName, latestVersion) ?: return Result.failure()

        // Save asset file
        Log.d(TAG) {"saving binary $assetName"}
        val result = try {
            val directory = appContext.getExternalFilesDir(null)
            val file = File(directory, assetName)
            // This replaces any earlier file of the same name, and use closes the stream even if
            // the write throws.
            FileOutputStream(file).use { it.write(binaryAsset) }
            Log.i(TAG) {"successfully saved binary file ${file.absolutePath}"}
            Result.success()
        }
        catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG) {"failed to save binary file $assetName"}
            Result.failure()
        }

        // The version is saved only after a successful write, so an asset whose save failed is
        // downloaded again on the next run.
        if(result == Result.success()) {
            sharedPref.edit {
                putString("$assetName version", latestVersion)
            }
        }

        return result
    }

    override fun doWork(): Result {
        val latestVersion = assetVersionRestClient.getLatestVersion()
        // listOf evaluates all four calls in order, so one failing asset does not stop the rest
        // from being checked or downloaded.
        val binaryDownloadResults = listOf(
            downloadBinaryAsset(EFF_HTTPS, latestVersion),
            downloadBinaryAsset(UBLOCK_BALANCED, latestVersion),
            downloadBinaryAsset(UBLOCK_ESSENTIAL, latestVersion),
            downloadBinaryAsset(UBLOCK_STRICT, latestVersion)
        )

        val results = if(binaryDownloadResults.contains(Result.failure())) {
            // Request a retry only when this is the second run attempt
            if(workerParams.runAttemptCount == 1) Result.retry()
            else Result.failure()
        } else {
            val sharedPref = appContext.getSharedPreferences("binaryAssets", Context.MODE_PRIVATE)
            // This flag is set only when every asset either downloaded or was already current.
            sharedPref.edit() { putBoolean(UPDATE_SUCCESSFUL, true) }
            Result.success()
        }
        return results
    }
}
