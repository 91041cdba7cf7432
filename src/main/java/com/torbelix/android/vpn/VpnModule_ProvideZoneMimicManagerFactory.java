/*
 * Dagger factory for the ZoneMimicManager. Both get and the static provideZoneMimicManager call
 * VpnModule.INSTANCE, and a null from it makes checkNotNullFromProvides throw.
 */
package com.torbelix.android.vpn;

import com.torbelix.android.mimic.ZoneMimicManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class VpnModule_ProvideZoneMimicManagerFactory implements Factory<ZoneMimicManager> {
  @Override
  public ZoneMimicManager get() {
    return provideZoneMimicManager();
  }

  public static VpnModule_ProvideZoneMimicManagerFactory create() {
    // The factory keeps no state, so every create returns the one instance that InstanceHolder
    // builds lazily.
    return InstanceHolder.INSTANCE;
  }

  public static ZoneMimicManager provideZoneMimicManager() {
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideZoneMimicManager());
  }

  private static final class InstanceHolder {
    private static final VpnModule_ProvideZoneMimicManagerFactory INSTANCE = new VpnModule_ProvideZoneMimicManagerFactory();
  }
}
