/*
 * Entry point in the app-wide component through which Hilt injects TentaApplication's fields;
 * OriginatingElement ties it to that class.
 */
package com.torbelix.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TentaApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface TentaApplication_GeneratedInjector {
  void injectTentaApplication(TentaApplication tentaApplication);
}
