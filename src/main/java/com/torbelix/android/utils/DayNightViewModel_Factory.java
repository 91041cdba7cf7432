/*
 * Builds DayNightViewModel instances, passing in the application Context from a Provider each time
 * get() runs. The static create and newInstance helpers let a caller build the factory, or the
 * view model itself, without going through get().
 */
package com.torbelix.android.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DayNightViewModel_Factory implements Factory<DayNightViewModel> {
  public final Provider<Context> contextProvider;

  public DayNightViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DayNightViewModel get() {
    // Each call asks the provider for a Context and constructs a new view model, since no instance
    // is kept in this class.
    return newInstance(contextProvider.get());
  }

  public static DayNightViewModel_Factory create(Provider<Context> contextProvider) {
    return new DayNightViewModel_Factory(contextProvider);
  }

  public static DayNightViewModel newInstance(Context context) {
    return new DayNightViewModel(context);
  }
}
