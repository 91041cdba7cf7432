/*
 * Supplies, as a Dagger Factory of String, the key under which MyAccountViewModel appears in
 * Hilt's view-model key set. Both get() and the static provide() return the string from
 * MyAccountViewModel_HiltModules.KeyModule, checked for non-null. create() hands back the single
 * shared instance from MyAccountKeyProvideFactoryHolder rather than building a new factory.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.fragments.main.settings.MyAccountKeyProvideFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MyAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return MyAccountKeyProvideFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyAccountViewModel_HiltModules.KeyModule.provide());
  }
}
