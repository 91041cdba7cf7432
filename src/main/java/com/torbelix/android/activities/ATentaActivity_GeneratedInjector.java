/*
 * Activity-component entry point through which Hilt injects the fields of an ATentaActivity;
 * OriginatingElement ties it to that class.
 */
package com.torbelix.android.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ATentaActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ATentaActivity_GeneratedInjector {
  void injectATentaActivity(ATentaActivity aTentaActivity);
}
