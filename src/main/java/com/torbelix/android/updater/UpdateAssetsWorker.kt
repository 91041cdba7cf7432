/*
 * Fetches two binary asset files at a fixed version number through the injected REST client and
 * writes each one to the app's external files directory. If that write fails, it writes the file
 * to internal storage instead. The SharedPreferences file "binaryAssets" is the shared state: it
 * stores the saved version for each file name, so a run can skip any file already at the current
 * version. It also holds a flag that is set once both assets are up to date. doWork runs both
 * updates and merges their results into one WorkManager result, where failure outranks retry.
 */
package com.torbelix.android.updater

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torbelix.android.utils.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Hilt's worker factory builds this: WorkManager supplies the context and parameters, and the
 * dependency graph supplies the client.
 */
@HiltWorker
class UpdateAssetsWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted val workerParams: WorkerParameters,
    private val assetRestClient: AssetRestClient
) : Worker(appContext, workerParams) {

    companion object {
        /**
         * This text is used only as a boolean preference key in "binaryAssets".
         */
        const val UPDATE_SUCCESSFUL = "New version available"

        //uBlock binaries
        const val UBLOCK_ESSENTIAL = "ublock-android-essential.bin"
        const val UBLOCK_STRICT = "ublock-android-strict.bin"

        const val TAG = "update-assets"
    }

    /**
     * Returns success only after the whole array has been written, replacing any existing file
     * with the same name. An IOException while opening or writing returns failure, which
     * updateBinaryAsset takes as its cue to try internal storage.
     */
    private fun saveBinaryToAppExternalStorage(fileName: String, binaryObj: ByteArray): ListenableWorker.Result {
        Logger.WORK.d { "saving binary $fileName" }
        return try {
            val binaryDir = appContext.getExternalFilesDir(null)
            File(binaryDir, fileName).also {
                FileOutputStream(it).use { fos -> fos.write(binaryObj) }
                Logger.WORK.d { "successfully saved binary file ${it.absolutePath}" }
            }
            ListenableWorker.Result.success()
        } catch (ex: IOException) {
            ex.printStackTrace()
            Logger.WORK.e { "failed to save binary file $fileName" }
            ListenableWorker.Result.failure()
        }
    }


    private fun saveBinaryToFilesDir(fileName: String, binaryObj: ByteArray): ListenableWorker.Result {
        Logger.WORK.d { "saving binary $fileName" }
        appContext.filesDir.let {
            try {
                // mkdirs returns false when the directory already exists, so its result is only
                // logged and the write goes ahead either way.
                it.mkdirs().also {
                    Logger.WORK.e{"mkdirs worked? result =  $it, creating file"}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Logger.WORK.e{"mkdir failed, moving on, creating file"}
                // pass to create file call
            }

            // Same write-and-report steps as the external save, aimed at the internal files
            // directory.
            return try {
                File(it, fileName).also { file ->
                    FileOutputStream(file).use { fos -> fos.write(binaryObj) }
                    Logger.WORK.d { "successfully saved binary file ${file.absolutePath}" }
                }
                ListenableWorker.Result.success()
            } catch (ex: IOException) {
                ex.printStackTrace()
                Logger.WORK.e{"failed to save binary file $fileName"}
                ListenableWorker.Result.failure()
            }
        }
    }

    private fun updateBinaryAsset(fileName: String): ListenableWorker.Result {
        // important to keep the version const in only one place, here
        val binaryVersion = 318

        //check for new version of binary asset
        appContext.getSharedPreferences("binaryAssets", Context.MODE_PRIVATE)
            .apply {
                // A missing entry defaults to "0", which is below the version, so a file that was
                // never saved is always fetched. A stored "318" checked against 318 returns early
                // without any network call.
                getString("$fileName version", "0")?.apply {
                    try {
                        if (Integer.parseInt(this) >= binaryVersion) {
                            Logger.WORK.d { "$fileName version $binaryVersion already downloaded" }
                            //this version is already stored
                            return ListenableWorker.Result.success()
                        }
                    } catch (ex: Exception) {
                        // A stored value that cannot be parsed falls through to a fresh download.
                        Logger.WORK.e { ex.message ?: ex.toString() }
                        //try to get new version of update anyway
                    }
                }
            }

        //fetch assets
        try {
            // A null body maps to failure. Any exception thrown while fetching or saving is caught
            // below and maps to retry.
            assetRestClient.getBinaryAsset(fileName, binaryVersion.toString())?.apply {
                var saveBinaryResult: ListenableWorker.Result = saveBinaryToAppExternalStorage(fileName, this)
                // This check relies on Result value equality. The version is recorded only after
                // the external save succeeds.
                if (saveBinaryResult == ListenableWorker.Result.success()) {
                    appContext.getSharedPreferences("binaryAssets", Context.MODE_PRIVATE)
                        .edit()
                        .putString("$fileName version", binaryVersion.toString())
                        .apply()
                    // after you succeed in updating binary asset, you don't want to loop again
                    return ListenableWorker.Result.success()
                }
                if (saveBinaryResult == ListenableWorker.Result.failure()) {
                    Logger.WORK.e { "Retrying saving $fileName to files dir." }
                    // No version is recorded after this fallback save, so the next run fetches
                    // this file again.
                    saveBinaryResult = saveBinaryToFilesDir(fileName, this)
                    return saveBinaryResult
                }
            } ?: run {
                return ListenableWorker.Result.failure()
            }
        } catch (ex: Exception) {
            Logger.WORK.e { UpdateAssetsFailedException(true).toString() }
            Logger.WORK.e { ex.stackTraceToString() }
            return ListenableWorker.Result.retry()
        }
        return ListenableWorker.Result.success()
    }


    override fun doWork(): ListenableWorker.Result {
        Logger.WORK.i { "[${this.javaClass.simpleName}] doing work" }

        var binaryUpdateResult: ListenableWorker.Result

        // Both updates run before any result is checked, so the strict file is still tried even
        // when the essential one fails.
        val updateResults = listOf(
                updateBinaryAsset(UBLOCK_ESSENTIAL), updateBinaryAsset(
                    UBLOCK_STRICT
                )
            )
        // If essential returns failure and strict returns retry, this branch wins. runAttemptCount
        // is 0 on the first run, so a failure there gives up at once.
        if (updateResults.contains(ListenableWorker.Result.failure())) {
            // retry only on the run attempt numbered 1, otherwise give up
            binaryUpdateResult =
                if (workerParams.runAttemptCount == 1) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
        } else if (updateResults.contains(ListenableWorker.Result.retry())) {
            binaryUpdateResult = ListenableWorker.Result.retry()
        } else {
            // in case of success, flag that a new version is available
            val prefs = appContext.getSharedPreferences("binaryAssets", Context.MODE_PRIVATE)
            // The flag is only ever set to true here and is never cleared.
            prefs.edit()
                .putBoolean(UPDATE_SUCCESSFUL, true)
                .apply()
            binaryUpdateResult = ListenableWorker.Result.success()
        }

        Logger.WORK.d { "[${this.javaClass.simpleName}] result $binaryUpdateResult" }
        return binaryUpdateResult
    }
}
