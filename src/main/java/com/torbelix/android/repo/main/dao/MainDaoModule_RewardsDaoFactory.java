/*
 * Produces RewardsDao instances by handing the main database accessor to MainDaoModule's
 * rewardsDao method; the accessor arrives through a provider stored at construction.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.reward.repo.RewardsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.dao.MainDaoModule.MainDbAccessor")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainDaoModule_RewardsDaoFactory implements Factory<RewardsDao> {
  // Read only inside get, never in the constructor or create.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_RewardsDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public RewardsDao get() {
    // A fresh accessor lookup and module call happen on every invocation.
    return rewardsDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_RewardsDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    // Equivalent to calling the constructor with the same provider.
    return new MainDaoModule_RewardsDaoFactory(dbAccessorProvider);
  }

  public static RewardsDao rewardsDao(MainDatabaseAccessor dbAccessor) {
    // Throws NullPointerException if rewardsDao returns null.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.rewardsDao(dbAccessor));
  }
}
