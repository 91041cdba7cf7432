/*
 * Supplies the fully qualified class-name key of SearchEnginesViewModel by reading it from the
 * KeyModule of SearchEnginesViewModel_HiltModules and null-checking it on the way out.
 */
package com.torbelix.android.fragments.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchEnginesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchEnginesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the instance kept in SearchEnginesKeyFactoryHolder.INSTANCE instead of allocating a
    // new factory; the factory has no fields, so one instance serves every caller.
    return SearchEnginesKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchEnginesViewModel_HiltModules.KeyModule.provide());
  }
}
