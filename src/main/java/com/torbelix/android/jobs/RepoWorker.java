package com.torbelix.android.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torbelix.android.repo.AppVM;

import java.util.concurrent.CountDownLatch;

/**
 * Defines a worker class that blocks until the repositories are ready.
 */
public abstract class RepoWorker extends Worker {

    public RepoWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Wait sync for all repos to be ready.
     *
     * @return true once the repos are ready, false if the wait failed.
     */
    @WorkerThread boolean awaitRepos() {
        try {
            // The latch opens once, on the ready callback. await has no timeout, so this blocks
            // the worker until repositories are ready or the thread is interrupted.
            final CountDownLatch signal = new CountDownLatch(1);
            AppVM.onReposReady(signal::countDown);
            signal.await();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }
}
