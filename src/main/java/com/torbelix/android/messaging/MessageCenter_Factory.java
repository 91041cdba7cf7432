/*
 * Builds MessageCenter objects from a MessagingRepository and a MessageHandlerFactory. get() pulls
 * both from providers and passes them to newInstance, which calls the constructor; create() only
 * wraps the providers. The binding is declared singleton-scoped, but this factory caches nothing,
 * so each direct get() makes a new MessageCenter.
 */
package com.torbelix.android.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessageCenter_Factory implements Factory<MessageCenter> {
  public final Provider<MessagingRepository> messagingRepositoryProvider;

  public final Provider<MessageHandlerFactory> messageHandlerFactoryProvider;

  public MessageCenter_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<MessageHandlerFactory> messageHandlerFactoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.messageHandlerFactoryProvider = messageHandlerFactoryProvider;
  }

  @Override
  public MessageCenter get() {
    // The repository is fetched before the handler factory, matching the constructor's parameter
    // order.
    return newInstance(messagingRepositoryProvider.get(), messageHandlerFactoryProvider.get());
  }

  public static MessageCenter_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<MessageHandlerFactory> messageHandlerFactoryProvider) {
    return new MessageCenter_Factory(messagingRepositoryProvider, messageHandlerFactoryProvider);
  }

  // Static so callers holding concrete dependencies can build a MessageCenter without providers.
  public static MessageCenter newInstance(MessagingRepository messagingRepository,
      MessageHandlerFactory messageHandlerFactory) {
    return new MessageCenter(messagingRepository, messageHandlerFactory);
  }
}
