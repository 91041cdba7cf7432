/*
 * Supplies the view-model key string from KeyModule as a factory, and checks that the returned
 * value is not null.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import com.torbelix.android.fragments.main.settings.myaccount.PromoCodeKeyFactoryHolder;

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
public final class PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so one shared instance from the holder serves every caller.
    return PromoCodeKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide ever returns null.
    return Preconditions.checkNotNullFromProvides(PromoCodeViewModel_HiltModules.KeyModule.provide());
  }
}
