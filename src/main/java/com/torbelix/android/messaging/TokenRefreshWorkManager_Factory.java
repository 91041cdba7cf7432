/*
 * Builds a TokenRefreshWorkManager from a Context provider whose qualifier metadata marks it as
 * the application context. Each get() asks the provider again and constructs a new manager, since
 * nothing in this class caches the result.
 */
package com.torbelix.android.messaging;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TokenRefreshWorkManager_Factory implements Factory<TokenRefreshWorkManager> {
  public final Provider<Context> contextProvider;

  public TokenRefreshWorkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRefreshWorkManager get() {
    // The static newInstance lets a caller that already holds a Context skip the provider.
    return newInstance(contextProvider.get());
  }

  public static TokenRefreshWorkManager_Factory create(Provider<Context> contextProvider) {
    return new TokenRefreshWorkManager_Factory(contextProvider);
  }

  public static TokenRefreshWorkManager newInstance(Context context) {
    return new TokenRefreshWorkManager(context);
  }
}
