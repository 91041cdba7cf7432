/*
 * Hands out the RemoteConfigTracker produced by AnalyticsHelperModule.INSTANCE, with no inputs.
 * Since the factory has no fields, create() returns the single instance kept in InstanceHolder.
 */
package com.torbelix.android.logic.firebase;

import com.torbelix.android.analytics.RemoteConfigTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.logic.firebase.InstanceHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsHelperModule_ProvideRemoteConfigTrackerFactory implements Factory<RemoteConfigTracker> {
  @Override
  public RemoteConfigTracker get() {
    // Each call asks the module again; any reuse of one tracker comes from the singleton scope,
    // not from this factory.
    return provideRemoteConfigTracker();
  }

  public static AnalyticsHelperModule_ProvideRemoteConfigTrackerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigTracker provideRemoteConfigTracker() {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsHelperModule.INSTANCE.provideRemoteConfigTracker());
  }
}
