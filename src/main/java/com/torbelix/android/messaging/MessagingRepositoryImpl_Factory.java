/*
 * Builds MessagingRepositoryImpl from a MessagingDao, a TokenRefreshWorkManager and a
 * CoroutineDispatcher qualified as IoDispatcher. get() resolves the three providers in constructor
 * order and calls newInstance. No scope is declared here and nothing is cached, so each get()
 * creates a new repository.
 */
package com.torbelix.android.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessagingRepositoryImpl_Factory implements Factory<MessagingRepositoryImpl> {
  public final Provider<MessagingDao> messagingDaoProvider;

  public final Provider<TokenRefreshWorkManager> tokenRefreshWorkManagerProvider;

  // Only a dispatcher bound under the IoDispatcher qualifier is injected through this provider.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MessagingRepositoryImpl_Factory(Provider<MessagingDao> messagingDaoProvider,
      Provider<TokenRefreshWorkManager> tokenRefreshWorkManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagingDaoProvider = messagingDaoProvider;
    this.tokenRefreshWorkManagerProvider = tokenRefreshWorkManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagingRepositoryImpl get() {
    // Provider order matches newInstance's parameter order: DAO, token refresh manager,
    // dispatcher.
    return newInstance(messagingDaoProvider.get(), tokenRefreshWorkManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static MessagingRepositoryImpl_Factory create(
      Provider<MessagingDao> messagingDaoProvider,
      Provider<TokenRefreshWorkManager> tokenRefreshWorkManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessagingRepositoryImpl_Factory(messagingDaoProvider, tokenRefreshWorkManagerProvider, ioDispatcherProvider);
  }

  // Static path for building the repository from concrete arguments, bypassing the providers.
  public static MessagingRepositoryImpl newInstance(MessagingDao messagingDao,
      TokenRefreshWorkManager tokenRefreshWorkManager, CoroutineDispatcher ioDispatcher) {
    return new MessagingRepositoryImpl(messagingDao, tokenRefreshWorkManager, ioDispatcher);
  }
}
