/*
 * Builds ClientVM instances for Dagger from eight providers. The constructor or create() stores
 * the providers, then get() pulls one value from each and hands them to newInstance, which calls
 * the ClientVM constructor. newInstance can also be called directly with ready-made dependencies,
 * which skips the providers. The scope metadata records Singleton, but get() keeps no cache, so
 * any single-instance behavior comes from whatever wraps this factory.
 */
package com.torbelix.android.client.model;

import android.app.Application;

import com.avast.android.secure.browser.mycomm.account.AccountManager;
import com.torbelix.android.messaging.MessageCenter;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;
import com.torbelix.android.reward.RewardManager;
import com.torbelix.android.sync.repo.SyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifier entries tell apart the default and IO dispatcher providers. Both have the type
 * CoroutineDispatcher, so their type alone cannot separate them.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.torbelix.android.repo.DefaultDispatcher",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class ClientVM_Factory implements Factory<ClientVM> {
  public final Provider<Application> applicationProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  public final Provider<MessageCenter> messageCenterProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<RewardManager> rewardManagerProvider;

  // This is qualified as the default dispatcher. It has the same type as ioDispatcherProvider, so
  // swapping the two in a call still compiles but gives ClientVM the wrong dispatcher.
  public final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ClientVM_Factory(Provider<Application> applicationProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<MessageCenter> messageCenterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RewardManager> rewardManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.messageCenterProvider = messageCenterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.rewardManagerProvider = rewardManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ClientVM get() {
    return newInstance(applicationProvider.get(), globalPropsRepositoryProvider.get(), syncRepositoryProvider.get(), messageCenterProvider.get(), accountManagerProvider.get(), rewardManagerProvider.get(), defaultDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  // This only wraps the eight providers in a new factory; no provider is queried until get() runs.
  public static ClientVM_Factory create(Provider<Application> applicationProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<MessageCenter> messageCenterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RewardManager> rewardManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ClientVM_Factory(applicationProvider, globalPropsRepositoryProvider, syncRepositoryProvider, messageCenterProvider, accountManagerProvider, rewardManagerProvider, defaultDispatcherProvider, ioDispatcherProvider);
  }

  // The argument order must match the ClientVM constructor. The last two are both
  // CoroutineDispatcher, with the default dispatcher first and the IO dispatcher second.
  public static ClientVM newInstance(Application application,
      GlobalPropsRepository globalPropsRepository, SyncRepository syncRepository,
      MessageCenter messageCenter, AccountManager accountManager, RewardManager rewardManager,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher ioDispatcher) {
    return new ClientVM(application, globalPropsRepository, syncRepository, messageCenter, accountManager, rewardManager, defaultDispatcher, ioDispatcher);
  }
}
