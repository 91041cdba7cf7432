/*
 * Stateless Dagger factory for the singleton-scoped Long qualified as DefaultDnsId, read from
 * SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.repo.DefaultDnsIdFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.DefaultDnsId")
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideDefaultDnsIdFactory implements Factory<Long> {
  @Override
  public Long get() {
    // The long from provideDefaultDnsId is boxed to Long; a primitive cannot be null, so no null
    // check is needed.
    return provideDefaultDnsId();
  }

  public static SecurityPresetDefaultsModule_ProvideDefaultDnsIdFactory create() {
    // Shared instance.
    return DefaultDnsIdFactoryHolder.INSTANCE;
  }

  public static long provideDefaultDnsId() {
    return SecurityPresetDefaultsModule.INSTANCE.provideDefaultDnsId();
  }
}
