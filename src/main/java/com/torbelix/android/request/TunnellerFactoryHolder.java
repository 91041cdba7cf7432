package com.torbelix.android.request;

/** Holds the one instance of the stateless {@link RequestTunnellerModule_ProvideRequestTunnellerFactory}, created on first use. */
final class TunnellerFactoryHolder {
  static final RequestTunnellerModule_ProvideRequestTunnellerFactory INSTANCE = new RequestTunnellerModule_ProvideRequestTunnellerFactory();

  private TunnellerFactoryHolder() {
  }
}
