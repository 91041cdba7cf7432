/*
 * Lets Hilt's worker factory build VpnSyncWorker from a context and WorkerParameters.
 */
package com.torbelix.android.vpn.vpncenter;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface VpnSyncWorker_AssistedFactory extends WorkerAssistedFactory<VpnSyncWorker> {}
