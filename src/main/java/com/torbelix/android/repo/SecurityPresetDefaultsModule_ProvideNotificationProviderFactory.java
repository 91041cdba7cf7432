/*
 * Stateless Dagger factory supplying the unqualified, singleton-scoped NotificationProvider from
 * SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.jobs.NotificationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.repo.NotificationProviderFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideNotificationProviderFactory implements Factory<NotificationProvider> {
  @Override
  public NotificationProvider get() {
    // Goes through the static method, so callers that bypass the factory get the same check.
    return provideNotificationProvider();
  }

  public static SecurityPresetDefaultsModule_ProvideNotificationProviderFactory create() {
    // No fields to vary, so the holder's one instance serves every create call.
    return NotificationProviderFactoryHolder.INSTANCE;
  }

  public static NotificationProvider provideNotificationProvider() {
    // checkNotNullFromProvides rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideNotificationProvider());
  }
}
