/*
 * Registers VpnSyncWorker's assisted factory in the singleton-wide map of worker factories, keyed
 * by the worker's full class name. Lookups use that string, so moving or renaming the class
 * requires the key to match.
 */
package com.torbelix.android.vpn.vpncenter;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = VpnSyncWorker.class
)
public interface VpnSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.vpn.vpncenter.VpnSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(VpnSyncWorker_AssistedFactory factory);
}
