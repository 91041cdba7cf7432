/*
 * Runs as a WorkManager job that asks the reward manager for a fresh messaging token, verifies it
 * as a JWT against the key passed in the input data, and saves the decoded messenger setup to the
 * repository. The manager answers through an asynchronous callback. doWork blocks on a latch until
 * that callback fires or 30 seconds pass. The callback and the timeout both write the shared
 * outcome variable. A failure becomes a retry only when runAttemptCount is 1.
 */
package com.torbelix.android.messaging

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torbelix.android.reward.RewardManager
import com.torbelix.android.utils.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import gotentacrypto.Gotentacrypto
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@HiltWorker
class TokenRefreshWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted val workerParams: WorkerParameters,
    val repository: MessagingRepository,
    private val rewardsManager: RewardManager
) : Worker(appContext, workerParams) {

    companion object {
        const val TAG = "token-refresh"
        const val DATA_TOKEN = "com.torbelix.android.messaging.AccessToken"
        const val DATA_CERT = "com.torbelix.android.messaging.AuthCert"
    }

    /**
     * Returns null instead of throwing when any step fails, such as a bad signature, a missing
     * claim, or a null channel hitting the !! assertion.
     */
    private fun parseSetup(rawToken: String, jwtCert: String): MessengerSetup? {
        return try {
            // get the Tenta instant messenger details
            val token = Gotentacrypto.jwtVerify(jwtCert.toByteArray(StandardCharsets.UTF_8), rawToken)
            val userId = token.getClaim("user_id").integer()
            val channelId = token.getClaim("channel").string()
            // The exp claim is in seconds and is multiplied into milliseconds, so exp 1000 gives
            // 1000000.
            val expiresAt = Date(token.getClaim("exp").integer() * 1000).time

            // make the rewards private channel id from the user id
            MessengerSetup(
                userId,
                rawToken,
                expiresAt,
                channelId!!,
                if ("".isBlank()) "private#$userId" else ""
            ).also { Logger.REWARD.d { "messaging token decoded: $it" } }

        } catch (e: Exception) {
            Logger.REWARD.et { e }
            null
        }
    }

    override fun doWork(): Result {
        Logger.WORK.i { "[${javaClass.simpleName}] doing work" }

        val rawToken = workerParams.inputData.getString(DATA_TOKEN)
        // A missing cert is replaced by an empty string, so parseSetup always receives a non-null
        // key.
        val jwtCert = workerParams.inputData.getString(DATA_CERT) ?: ""

        // outcome starts as success, and only the callback or the timeout ever lower it to
        // failure.
        var outcome: Result = Result.success()
        val done = CountDownLatch(1)
        rewardsManager.refreshMessagingToken(rawToken) { messengerRawToken: String? ->
            if (messengerRawToken != null) {
                Logger.MESSAGING.i { "success loading messaging token:\n$messengerRawToken" }
                val setup = parseSetup(messengerRawToken, jwtCert)
                // The repository receives the setup even when parsing returned null.
                repository.saveMessengerSetup(setup)
                if (setup == null) outcome = Result.failure()
            } else {
                Logger.MESSAGING.e { "failed loading message token" }
                outcome = Result.failure()
            }
            // countDown must run on both branches; otherwise await holds the worker for the full
            // 30 seconds.
            done.countDown()
        }
        // A manager that never calls back, as the empty one, ends the run as a failure.
        if (!done.await(30, TimeUnit.SECONDS)) outcome = Result.failure()

        return when (val result = outcome) {
            is Result.Failure -> {
                // runAttemptCount starts at 0 on the first run, so a first-run failure is reported
                // as failure and only the second attempt is retried.
                val retryCount = workerParams.runAttemptCount
                (if (retryCount == 1) Result.retry() else Result.failure()).also {
                    Logger.WORK.d { "[${javaClass.simpleName}] result $it" }
                }
            }
            else -> result.also {
                Logger.WORK.d { "[${javaClass.simpleName}] result $it" }
            }
        }
    }
}
