package com.avast.android.utils.async;

import android.os.AsyncTask;

/**
 * AsyncTask version, which uses thread pool executor by default. Call {@link #start()} method to actually start the task.
 */
@Deprecated
public abstract class ThreadPoolTask extends AsyncTask<Void, Void, Void> {

    /**
     * Implement your background work here.
     */
    public abstract void inBackground();


    /**
     * Final so subclasses put their work in inBackground(); the Void result is always null, so
     * onPostExecute gets null.
     */
    @Override
    public final Void doInBackground(Void... ignore) {
        inBackground();
        return null;
    }

    /**
     * Call this method on GUI thread to start your background task.
     */
    public void start() {
        // Uses the shared parallel pool rather than the serial default of execute(). AsyncTask
        // allows one start per instance; a second call throws IllegalStateException.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
