/*
 * Supplies a RemoteRequestManager to the Dagger graph. get() pulls a RequestTunneller from the
 * injected provider and passes it to the module's provideRequestManager, which must not return
 * null. The static create and provideRequestManager methods let component code build the factory
 * or call the module directly.
 */
package com.torbelix.android.request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteRequestModule_ProvideRequestManagerFactory implements Factory<RemoteRequestManager> {
  public final Provider<RequestTunneller> tunnellerProvider;

  public RemoteRequestModule_ProvideRequestManagerFactory(
      Provider<RequestTunneller> tunnellerProvider) {
    this.tunnellerProvider = tunnellerProvider;
  }

  @Override
  public RemoteRequestManager get() {
    // A tunneller is requested from the provider on every call, so any reuse depends on what that
    // provider returns.
    return provideRequestManager(tunnellerProvider.get());
  }

  public static RemoteRequestModule_ProvideRequestManagerFactory create(
      Provider<RequestTunneller> tunnellerProvider) {
    return new RemoteRequestModule_ProvideRequestManagerFactory(tunnellerProvider);
  }

  public static RemoteRequestManager provideRequestManager(RequestTunneller tunneller) {
    return Preconditions.checkNotNullFromProvides(RemoteRequestModule.INSTANCE.provideRequestManager(tunneller));
  }
}
