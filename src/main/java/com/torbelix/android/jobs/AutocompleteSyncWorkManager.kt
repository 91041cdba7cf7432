/*
 * Schedules periodic background work that checks a server for a newer autocomplete graph and
 * downloads it. enqueueWork registers one unique periodic request, and WorkManager runs
 * AutocompleteSyncWorker under it. The worker waits for the repositories, fetches an autocomplete
 * descriptor, and compares its library and graph versions with those kept in default shared
 * preferences. When the library versions match and the remote graph is newer, it hands the
 * download to Dawgutils with itself as callback. The success callbacks store the new graph
 * version, which gates the next comparison.
 */
package com.torbelix.android.jobs

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torbelix.android.repo.main.RepoLatch
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.request.HttpMethod
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.request.RemoteResponse
import com.torbelix.android.utils.DnsUtils
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.Logger.WORK
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dawgutils.Dawg
import dawgutils.Dawgutils
import dawgutils.GrapObtainFeedback
import dawgutils.QuickDawg
import dawgutils.QuickDawgCompact
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class AutocompleteSyncWorkManager(private val repeatInterval: Long) {

    private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()

    /**
     * The period is repeatInterval hours with a one-hour flex window, so a run falls in the last
     * hour of each period.
     */
    fun enqueueWork(context: Context) {
        val timeUnit = TimeUnit.HOURS

        WORK.i { "starting periodic request of [${AutocompleteSyncWorker::class.java.simpleName}], $repeatInterval times every ${timeUnit.name}" }

        // KEEP leaves an already queued job under TAG untouched, so calling this again does not
        // reset its schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(AutocompleteSyncWorker::class.java,
                repeatInterval,
                timeUnit,
                1,
                timeUnit
            )
            .setConstraints(constraints)
            .addTag(TAG)
            .build()
        )
    }

    override fun toString() = "${TAG} job"

    companion object {
        const val TAG = "sync-autocomplete"

        fun scheduled() : AutocompleteSyncWorkManager {
            // 168 hours makes the job run once every seven days.
            return AutocompleteSyncWorkManager(168)
        }
    }

    /**
     * Reports through the GrapObtainFeedback callbacks when a graph download it started ends.
     */
    @HiltWorker
    class AutocompleteSyncWorker @AssistedInject constructor(
        @Assisted val appContext: Context,
        @Assisted val workerParams: WorkerParameters,
        private val repoLatch: RepoLatch,
        private val globalPropsRepository: GlobalPropsRepository,
        private val requestManager: RemoteRequestManager,
        notificationProvider: NotificationProvider
    ) : SafeWorker(appContext, workerParams, notificationProvider), GrapObtainFeedback, AutoCompleteController.DawgParser
    {

        override fun performWork(): Result {
            WORK.i { "[${javaClass.simpleName}] doing work" }
            // Fails before any network call when the repositories do not become ready.
            if (!repoLatch.awaitRepos()) {
                return Result.failure()
            }

            WORK.w { "pulling product tiers!" }
            var succeeded = false
            try {
                // The installation id goes in the device_key query parameter of the autocomplete
                // endpoint.
                val endpoint = "${LinkManager.current().GET_API}api/content/v1/autocomplete" +
                        "?device_key=${globalPropsRepository.getInstallationId()}"
                succeeded = processResponse(
                    requestManager.load(
                        endpoint,
                        method = HttpMethod.GET
                    )
                )
            } catch (e: Exception) {
                // any error ends up as the failed result below
            }

            val result = if (succeeded) Result.success() else Result.failure()
            WORK.d{"[${javaClass.simpleName}] result $result"}
            return result
        }

        // A null response fails without logging; a valid one succeeds whether or not a download starts.
        private fun processResponse(httpResponse: RemoteResponse?): Boolean {
            if(httpResponse == null) return false
            val code = httpResponse.statusCode
            val message = httpResponse.statusMessage
            val response = String(httpResponse.body)
            WORK.i { "$code : $response" }

            val jsonObject = JSONObject(response)
            val data = jsonObject.optJSONObject("data")

            // The HTTP status, the body's "status" and "code" fields and a "data.autocomplete"
            // object must all agree before the descriptor is read.
            if (code == HttpURLConnection.HTTP_OK && data != null
                    && jsonObject.getString("status") == "OK" && jsonObject.getInt("code") == HttpURLConnection.HTTP_OK
                    && data.has("autocomplete")) {
                val ac = data.getJSONObject("autocomplete")
                val libVer = ac.getInt("lib_version")
                val graphVer = ac.getInt("graph_version")
                val downloadUrl = ac.getString("download")
                val sha = ac.getString("sha")
                val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                // With nothing stored, the library version counts as 1 and the graph version as
                // -1. So a first run with remote graph_version 3 and lib_version 1 starts a
                // download.
                val localLibVer = prefs.getInt("acc.libVersion", 1)
                val localGraphVer = prefs.getInt("acc.graphVersion", -1)
                WORK.d { "Graph data parsing lv[$libVer] gv[$graphVer]/[$localGraphVer] dl[$downloadUrl] sha[$sha]" }
                // With a different library version nothing is downloaded, yet the run still counts
                // as a success.
                if (libVer == localLibVer) {
                    if (graphVer > localGraphVer) {
                        // The outcome comes back through onGraphObtainSuccess or
                        // onGraphObtainFailed on this worker.
                        Dawgutils.remoteObtainGraph(downloadUrl, sha, DnsUtils.getDnsData(), this)
                    }
                }
                return true
            }
            WORK.e { "Request failed with $code [$message] -- $response" }
            return false
        }

        override fun onGraphObtainSuccess(quickDawg: QuickDawg, quickDawgCompact: QuickDawgCompact, graphVersion: Long) {
            // Stores the version first, so the next run compares against the graph just received.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("acc.graphVersion", graphVersion.toInt()).apply()
            readStaticAsset(applicationContext)
            // When getInstance returns null, the controller update is skipped.
            AutoCompleteController.getInstance()?.onGraphUpdated(quickDawg, quickDawgCompact, graphVersion)
        }

        override fun onGraphObtainFailed(reason: String) {
            // nothing to do, the next scheduled run tries again
        }

        // Delegates to the DawgParser interface implementation.
        override fun onDebug(message: String) {
            super<AutoCompleteController.DawgParser>.onDebug(message)
        }

        override fun onFailed(message: String) {
            super<AutoCompleteController.DawgParser>.onFailed(message)
        }

        override fun onCompleted(dawg: Dawg) {
            // Writes the same preference key as onGraphObtainSuccess, so a parsed graph's version
            // also gates later downloads.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("acc.graphVersion", dawg.graphv.toInt()).apply()
        }

        companion object
    }
}
