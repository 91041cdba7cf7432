/*
 * Supplies a RequestTunneller by calling the module's no-argument provideRequestTunneller. The
 * factory needs no dependencies and holds no fields, so create() hands back the holder's shared
 * instance.
 */
package com.torbelix.android.request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.request.TunnellerFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RequestTunnellerModule_ProvideRequestTunnellerFactory implements Factory<RequestTunneller> {
  @Override
  public RequestTunneller get() {
    return provideRequestTunneller();
  }

  public static RequestTunnellerModule_ProvideRequestTunnellerFactory create() {
    return TunnellerFactoryHolder.INSTANCE;
  }

  public static RequestTunneller provideRequestTunneller() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(RequestTunnellerModule.INSTANCE.provideRequestTunneller());
  }
}
