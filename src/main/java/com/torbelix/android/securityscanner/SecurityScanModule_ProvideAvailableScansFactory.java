/*
 * Supplies the AvailableScans object to Dagger by delegating to SecurityScanModule.INSTANCE, and
 * rejects a null result.
 */
package com.torbelix.android.securityscanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.securityscanner.AvailableScansFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityScanModule_ProvideAvailableScansFactory implements Factory<AvailableScans> {
  @Override
  public AvailableScans get() {
    return provideAvailableScans();
  }

  /**
   * Returns a factory instance kept in a holder instead of allocating a new factory on each call.
   */
  public static SecurityScanModule_ProvideAvailableScansFactory create() {
    return AvailableScansFactoryHolder.INSTANCE;
  }

  public static AvailableScans provideAvailableScans() {
    return Preconditions.checkNotNullFromProvides(SecurityScanModule.INSTANCE.provideAvailableScans());
  }
}
