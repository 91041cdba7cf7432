/*
 * Exposes the AtViewModel key string through the Factory interface. get() forwards to provide(),
 * and create() hands back the instance kept in AtViewModelKeyFactory.INSTANCE.
 */
package com.torbelix.android.fragments.main.antitrack;

import com.torbelix.android.fragments.main.antitrack.AtViewModelKeyFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AtViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AtViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return AtViewModelKeyFactory.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null, so this factory never
    // hands out a null key.
    return Preconditions.checkNotNullFromProvides(AtViewModel_HiltModules.KeyModule.provide());
  }
}
