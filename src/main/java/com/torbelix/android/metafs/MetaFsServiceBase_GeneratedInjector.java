/*
 * Hilt entry point in the service component whose inject method fills the injected fields of a
 * MetaFsServiceBase instance.
 */
package com.torbelix.android.metafs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MetaFsServiceBase.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MetaFsServiceBase_GeneratedInjector {
  void injectMetaFsServiceBase(MetaFsServiceBase metaFsServiceBase);
}
