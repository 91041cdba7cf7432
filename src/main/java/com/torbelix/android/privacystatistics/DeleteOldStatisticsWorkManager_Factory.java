/*
 * Creates the statistics work manager from a Context that the qualifier metadata marks as the
 * application Context; the scope metadata records the binding as singleton.
 */
package com.torbelix.android.privacystatistics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DeleteOldStatisticsWorkManager_Factory implements Factory<DeleteOldStatisticsWorkManager> {
  /**
   * Supplies the application-qualified Context.
   */
  public final Provider<Context> contextProvider;

  public DeleteOldStatisticsWorkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteOldStatisticsWorkManager get() {
    // Reads the Context on each call and builds a new manager; any singleton reuse happens outside
    // this class.
    return newInstance(contextProvider.get());
  }

  public static DeleteOldStatisticsWorkManager_Factory create(Provider<Context> contextProvider) {
    return new DeleteOldStatisticsWorkManager_Factory(contextProvider);
  }

  /**
   * Static entry point for building the manager with a Context already in hand.
   */
  public static DeleteOldStatisticsWorkManager newInstance(Context context) {
    return new DeleteOldStatisticsWorkManager(context);
  }
}
