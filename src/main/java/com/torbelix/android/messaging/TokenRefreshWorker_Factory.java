/*
 * Creates TokenRefreshWorker instances whose Context and WorkerParameters are passed at call time
 * and whose messaging repository and reward manager come from providers. Since get() takes those
 * two runtime arguments, this class does not implement Factory.
 * TokenRefreshWorker_AssistedFactory_Impl wraps it for callers that pass only them.
 */
package com.torbelix.android.messaging;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torbelix.android.reward.RewardManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenRefreshWorker_Factory {
  public final Provider<MessagingRepository> messagingRepositoryProvider;

  public final Provider<RewardManager> rewardManagerProvider;

  public TokenRefreshWorker_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<RewardManager> rewardManagerProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  public TokenRefreshWorker get(Context appContext, WorkerParameters workerParams) {
    // Both providers are queried on every call, the repository before the reward manager. Each new
    // worker receives whatever instances they return at that moment.
    return newInstance(appContext, workerParams, messagingRepositoryProvider.get(), rewardManagerProvider.get());
  }

  public static TokenRefreshWorker_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new TokenRefreshWorker_Factory(messagingRepositoryProvider, rewardManagerProvider);
  }

  public static TokenRefreshWorker newInstance(Context appContext, WorkerParameters workerParams,
      MessagingRepository messagingRepository, RewardManager rewardManager) {
    return new TokenRefreshWorker(appContext, workerParams, messagingRepository, rewardManager);
  }
}
