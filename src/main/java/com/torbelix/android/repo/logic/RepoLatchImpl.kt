/*
 * Blocks the calling thread until AppManager signals that the repositories are ready, then returns
 * true; it returns false if waiting throws.
 */
package com.torbelix.android.repo.logic

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.repo.main.RepoLatch
import java.util.concurrent.CountDownLatch
import com.torbelix.android.utils.loge

internal class RepoLatchImpl : RepoLatch {

    override fun awaitRepos() = try {
        FirebaseCrashlytics.getInstance().log("Awaiting repos...")

        // The count of one is released by the single onReposReady callback; if that callback never
        // runs, await blocks with no timeout.
        val latch = CountDownLatch(1)
        AppManager.onReposReady {
            latch.countDown()
        }
        latch.await()

        FirebaseCrashlytics.getInstance().log("Awaiting repos...Done!")
        true
    } catch (ex: Exception) {
        // An interrupted await lands here.
        FirebaseCrashlytics.getInstance().log("Awaiting repos...Error : ${ex.message}")
        loge(ex) { "error while awaiting repos to be ready" }
        false
    }
}
