/*
 * Supplies the MessagingRepository binding, declared singleton, by passing a MessagingDao and a
 * TokenRefreshWorkManager to MessagingModule.INSTANCE.provideMessagingRepository. get() resolves
 * both providers on each call and the static method rejects a null repository, so which concrete
 * repository comes back is decided by the module, not here.
 */
package com.torbelix.android.messaging;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessagingModule_ProvideMessagingRepositoryFactory implements Factory<MessagingRepository> {
  public final Provider<MessagingDao> messagingDaoProvider;

  public final Provider<TokenRefreshWorkManager> tokenRefreshWorkManagerProvider;

  public MessagingModule_ProvideMessagingRepositoryFactory(
      Provider<MessagingDao> messagingDaoProvider,
      Provider<TokenRefreshWorkManager> tokenRefreshWorkManagerProvider) {
    this.messagingDaoProvider = messagingDaoProvider;
    this.tokenRefreshWorkManagerProvider = tokenRefreshWorkManagerProvider;
  }

  @Override
  public MessagingRepository get() {
    // Both dependencies are resolved before the module runs, DAO first; a failure in either
    // provider propagates out of get().
    return provideMessagingRepository(messagingDaoProvider.get(), tokenRefreshWorkManagerProvider.get());
  }

  public static MessagingModule_ProvideMessagingRepositoryFactory create(
      Provider<MessagingDao> messagingDaoProvider,
      Provider<TokenRefreshWorkManager> tokenRefreshWorkManagerProvider) {
    return new MessagingModule_ProvideMessagingRepositoryFactory(messagingDaoProvider, tokenRefreshWorkManagerProvider);
  }

  public static MessagingRepository provideMessagingRepository(MessagingDao messagingDao,
      TokenRefreshWorkManager tokenRefreshWorkManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideMessagingRepository(messagingDao, tokenRefreshWorkManager));
  }
}
