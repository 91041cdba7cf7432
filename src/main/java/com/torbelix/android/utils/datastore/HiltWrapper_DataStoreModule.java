/*
 * Installs DataStoreModule into the Hilt SingletonComponent by including it, so its DataStore
 * bindings are available for the whole application. The class itself has no members.
 */
package com.torbelix.android.utils.datastore;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = DataStoreModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DataStoreModule.class
)
public final class HiltWrapper_DataStoreModule {
}
