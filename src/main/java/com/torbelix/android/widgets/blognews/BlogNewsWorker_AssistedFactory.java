/*
 * Lets Dagger create BlogNewsWorker from the Context and WorkerParameters it is given when the
 * worker is made.
 */
package com.torbelix.android.widgets.blognews;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BlogNewsWorker_AssistedFactory extends WorkerAssistedFactory<BlogNewsWorker> {}
