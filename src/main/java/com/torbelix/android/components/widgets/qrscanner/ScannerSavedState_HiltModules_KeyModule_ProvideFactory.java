/*
 * Supplies the String that Hilt places in its ViewModel key set, which the KeySet qualifier marks.
 * create() returns the shared instance held by ScannerSavedStateKeyFactoryHolder instead of
 * allocating one, and get() forwards to provide().
 */
package com.torbelix.android.components.widgets.qrscanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.components.widgets.qrscanner.ScannerSavedStateKeyFactoryHolder;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ScannerSavedState_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScannerSavedState_HiltModules_KeyModule_ProvideFactory create() {
    return ScannerSavedStateKeyFactoryHolder.INSTANCE;
  }

  /**
   * A null from KeyModule.provide() makes this throw NullPointerException.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScannerSavedState_HiltModules.KeyModule.provide());
  }
}
