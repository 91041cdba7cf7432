/*
 * Schedules a one-time background network load for an auth operation and, when it runs, passes the
 * parsed reply to AuthOpRequest together with the caller's timestamp. enqueueWork packs the
 * operation name, URL and timestamp into the work input, and AuthLoaderWorker reads those same
 * keys back. The worker waits for RepoLatch, picks a token depending on the operation, loads the
 * URL and turns the reply into an AuthResponse with processResponse. Its result is success only
 * when that response reports success.
 */
package com.torbelix.android.jobs

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.avast.android.secure.browser.mycomm.account.AuthOpNative
import com.torbelix.android.client.AuthOp
import com.torbelix.android.client.model.retrieveClientManager
import com.torbelix.android.repo.main.RepoLatch
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.request.RemoteResponse
import com.torbelix.android.utils.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class AuthLoaderWorkManager(private val operation: AuthOp, private val url: String, private val delay: Long, private val timestamp: Long) {

    private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    fun enqueueWork(context: Context) {
        // Requests for the same operation share this unique name, so the policy below decides
        // whether a new request displaces the queued one.
        val workerName = "auth-loader-$operation"
        Logger.WORK.i { "starting one time request of [${AuthLoaderWorker::class.java.simpleName} : $operation], with delay of $delay minutes" }
        val instance = WorkManager.getInstance(context)
        // The request asks to run expedited and falls back to ordinary work when expedited quota
        // is used up.
        val workRequest = OneTimeWorkRequest.Builder(AuthLoaderWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(constraints)
            .addTag(TAG)
            .setInitialDelay(delay, TimeUnit.MINUTES)
            .setInputData(workDataOf("op" to operation.name, "url" to url, "timestamp" to timestamp))
            .build()
        // an immediate request replaces a pending one, a delayed request keeps it
        val policy = if (delay == 0L) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
        instance.enqueueUniqueWork(workerName, policy, workRequest)
    }

    override fun toString() = "AUTH op $operation"

    @HiltWorker
    class AuthLoaderWorker @AssistedInject constructor(
        @Assisted val appContext: Context,
        @Assisted val workerParams: WorkerParameters,
        private val repoLatch: RepoLatch,
        private val requestManager: RemoteRequestManager,
        notificationProvider: NotificationProvider
    ) : SafeWorker(appContext, workerParams, notificationProvider) {

        /**
         * Holds the timestamp from the input data, or 0 when the key is missing.
         */
        private var requestTimestamp: Long = 0

        override fun performWork(): Result {
            Logger.WORK.i { "[${javaClass.simpleName}] doing work" }
            // If the repositories are not ready, the work fails without storing any response.
            if (!repoLatch.awaitRepos()) return Result.failure()
            try {
                // valueOf throws for an unknown name, which sends control to the catch block
                // below.
                val op = inputData.getString("op")?.let { AuthOp.valueOf(it) }
                val url = inputData.getString("url")
                if (op != null && url != null) {
                    requestTimestamp = inputData.getLong("timestamp", 0L)
                    Logger.WORK.i { "loading AUTH $url" }
                    // Operations whose deep link segment matches INIT_CLIENT are loaded without a
                    // token. All others send the client manager's access token.
                    val auth = if (op.deppLinkSegment == AuthOpNative.INIT_CLIENT.deppLinkSegment) null else retrieveClientManager().accessToken
                    val response = processResponse(op, requestManager.load(url, auth))
                    // The response is stored before the result is chosen, so failed replies are
                    // recorded too.
                    AuthOpRequest.setResponse(response, requestTimestamp)
                    val result = if (response.success()) Result.success() else Result.failure()
                    Logger.WORK.d { "[${javaClass.simpleName}] result $result" }
                    return result
                } else {
                    return Result.failure()
                }
            } catch (e: Exception) {
                // any error is logged, stored as a failed response for a known operation, and
                // reported as a failed result below
                Logger.WORK.e { "[${javaClass.simpleName}] error $e" }
                // firstOrNull is used so that an unknown name does not throw again inside the
                // handler. In that case nothing is stored.
                val failedOp = inputData.getString("op")?.let { name -> AuthOp.values().firstOrNull { it.name == name } }
                if (failedOp != null) {
                    AuthOpRequest.setResponse(AuthOpRequest.AuthResponse(failedOp, 0, null), inputData.getLong("timestamp", 0L))
                }
            }
            // Reached only after an exception, in which case a failed response is stored when the
            // operation is known.
            Logger.WORK.d { "[${javaClass.simpleName}] result ${Result.failure()}" }
            return Result.failure()
        }

        private companion object {

            /**
             * A null response or any rejected reply yields an AuthResponse with resource 0 and no
             * JSON. A reply is kept only with HTTP 200, a non-empty JSON object, a "status" that
             * is absent or "OK", and a "code" that is absent or 200. For example, HTTP 200 with
             * {"status":"OK","code":200} keeps the JSON, while {"status":"ERR"} is dropped.
             */
            fun processResponse(op: AuthOp, response: RemoteResponse?): AuthOpRequest.AuthResponse {
                val defaultResource = 0
                response ?: return AuthOpRequest.AuthResponse(op, defaultResource, null)
                val code = response.statusCode
                val message = response.statusMessage
                val string = response.body.toString(StandardCharsets.UTF_8)
                Logger.WORK.i { "$code : $string" }
                // A body that is not a JSON object becomes an empty object, and the length check
                // below rejects it.
                val json = try {
                    JSONObject(string)
                } catch (e: Exception) {
                    JSONObject()
                }
                // getInt throws for a non-numeric "code". The exception reaches performWork's
                // catch block.
                return if (code == 200 && json.length() != 0 && (!json.has("status") || json.getString("status") == "OK") && (!json.has(
                        "code"
                    ) || json.getInt("code") == 200)
                ) {
                    AuthOpRequest.AuthResponse(op, 0, json)
                } else {
                    Logger.WORK.e { "Request failed with $code [$message] -- $string" }
                    AuthOpRequest.AuthResponse(op, defaultResource, null)
                }
            }
        }
    }

    companion object {

        /**
         * Every request built by enqueueWork carries this tag.
         */
        const val TAG = "auth-loader"
    }
}
