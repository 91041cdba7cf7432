/*
 * Supplies MimicVpnService objects, which need no dependencies. get and newInstance call the
 * no-argument constructor, so each call yields a new service object, while create returns the
 * holder's INSTANCE field rather than a new factory.
 */
package com.torbelix.android.mimic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MimicVpnService_Factory implements Factory<MimicVpnService> {
  @Override
  public MimicVpnService get() {
    return newInstance();
  }

  public static MimicVpnService_Factory create() {
    return MimicVpnServiceFactoryHolder.INSTANCE;
  }

  public static MimicVpnService newInstance() {
    return new MimicVpnService();
  }
}
