package com.torbelix.android.mimic;

/** Holds the one instance of the stateless {@link MimicVpnService_Factory}. */
final class MimicVpnServiceFactoryHolder {
  static final MimicVpnService_Factory INSTANCE = new MimicVpnService_Factory();

  private MimicVpnServiceFactoryHolder() {
  }
}
