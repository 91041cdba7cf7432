package com.torbelix.android.messaging;

/** Holds the one instance of the stateless {@link MessageHandlerModule_ProvideMessagHandlerFactoryFactory}, created on first use. */
final class SingletonHolder {
  static final MessageHandlerModule_ProvideMessagHandlerFactoryFactory INSTANCE = new MessageHandlerModule_ProvideMessagHandlerFactoryFactory();

  private SingletonHolder() {
  }
}
