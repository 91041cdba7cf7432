/*
 * Builds the worker by joining the two run-time arguments with a repository pulled from an
 * injected Provider. get fetches the repository and hands all three to newInstance, which calls
 * the worker's constructor; create only wraps a Provider in a new factory.
 */
package com.torbelix.android.privacystatistics;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory {
  /**
   * Read once per get call, so each worker receives whatever the Provider returns then, shared or
   * fresh depending on its binding.
   */
  public final Provider<PrivacyStatisticsRepository> repositoryProvider;

  public DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory(
      Provider<PrivacyStatisticsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DeleteOldStatisticsWorkManager.DeleteOldStatisticsWorker get(Context context,
      WorkerParameters workerParams) {
    return newInstance(context, workerParams, repositoryProvider.get());
  }

  public static DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory create(
      Provider<PrivacyStatisticsRepository> repositoryProvider) {
    return new DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_Factory(repositoryProvider);
  }

  /**
   * Static, so callers that already hold a repository can build a worker without a factory.
   */
  public static DeleteOldStatisticsWorkManager.DeleteOldStatisticsWorker newInstance(
      Context context, WorkerParameters workerParams, PrivacyStatisticsRepository repository) {
    return new DeleteOldStatisticsWorkManager.DeleteOldStatisticsWorker(context, workerParams, repository);
  }
}
