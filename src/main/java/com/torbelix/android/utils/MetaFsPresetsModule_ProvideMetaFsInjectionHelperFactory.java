/*
 * Supplies a MetaFsInjectionHelper by passing a PinManager, taken from its Provider, to the held
 * module's provideMetaFsInjectionHelper. The PinManager is resolved at each get() call rather than
 * at construction. A null helper from the module is rejected with a NullPointerException.
 */
package com.torbelix.android.utils;

import com.torbelix.android.metafs.data.MetaFsInjectionHelper;
import com.torbelix.android.pincode.PinManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MetaFsPresetsModule_ProvideMetaFsInjectionHelperFactory implements Factory<MetaFsInjectionHelper> {
  public final MetaFsPresetsModule module;

  /**
   * Queried once per get(); the PinManager binding's own scope decides whether the same instance
   * comes back each time.
   */
  public final Provider<PinManager> pinManagerProvider;

  public MetaFsPresetsModule_ProvideMetaFsInjectionHelperFactory(MetaFsPresetsModule module,
      Provider<PinManager> pinManagerProvider) {
    this.module = module;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public MetaFsInjectionHelper get() {
    // The PinManager is fetched before the module method runs, so a failure inside that provider
    // happens before the module is touched.
    return provideMetaFsInjectionHelper(module, pinManagerProvider.get());
  }

  public static MetaFsPresetsModule_ProvideMetaFsInjectionHelperFactory create(
      MetaFsPresetsModule module, Provider<PinManager> pinManagerProvider) {
    return new MetaFsPresetsModule_ProvideMetaFsInjectionHelperFactory(module, pinManagerProvider);
  }

  public static MetaFsInjectionHelper provideMetaFsInjectionHelper(MetaFsPresetsModule instance,
      PinManager pinManager) {
    // The static form lets a caller that already holds a PinManager build the helper without a
    // Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaFsInjectionHelper(pinManager));
  }
}
