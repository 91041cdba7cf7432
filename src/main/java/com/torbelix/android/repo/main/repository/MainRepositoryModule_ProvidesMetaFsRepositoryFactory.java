/*
 * Supplies MetaFsRepository by calling MainRepositoryModule.providesMetaFsRepository with four
 * dependencies: a MetaFsDao, a ZoneDao, a GlobalPropsRepository and a CoroutineDispatcher. The
 * four providers are captured at construction and each is read once per get() call, in that order.
 * The repository thus depends on the metafs dao, the main database's ZoneDao and the global props
 * repository at once, so a change to any of those bindings reaches it too. The returned object is
 * null-checked before it is handed out.
 */
package com.torbelix.android.repo.main.repository;

import com.torbelix.android.metafs.repo.MetaFsRepository;
import com.torbelix.android.metafs.repo.dao.MetaFsDao;
import com.torbelix.android.repo.main.dao.ZoneDao;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainRepositoryModule_ProvidesMetaFsRepositoryFactory implements Factory<MetaFsRepository> {
  // MetaFsDao comes from the metafs package while the ZoneDao below comes from the main dao
  // package; the two providers are independent of each other.
  public final Provider<MetaFsDao> metaFsDaoProvider;

  public final Provider<ZoneDao> zoneDaoProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public MainRepositoryModule_ProvidesMetaFsRepositoryFactory(Provider<MetaFsDao> metaFsDaoProvider,
      Provider<ZoneDao> zoneDaoProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.metaFsDaoProvider = metaFsDaoProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MetaFsRepository get() {
    // Evaluation order is metaFsDao, zoneDao, globalProps, dispatcher; a provider that throws
    // stops the later ones from being read.
    return providesMetaFsRepository(metaFsDaoProvider.get(), zoneDaoProvider.get(), globalPropsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MainRepositoryModule_ProvidesMetaFsRepositoryFactory create(
      Provider<MetaFsDao> metaFsDaoProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MainRepositoryModule_ProvidesMetaFsRepositoryFactory(metaFsDaoProvider, zoneDaoProvider, globalPropsRepositoryProvider, dispatcherProvider);
  }

  public static MetaFsRepository providesMetaFsRepository(MetaFsDao metaFsDao, ZoneDao zoneDao,
      GlobalPropsRepository globalPropsRepository, CoroutineDispatcher dispatcher) {
    // NullPointerException is raised if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MainRepositoryModule.INSTANCE.providesMetaFsRepository(metaFsDao, zoneDao, globalPropsRepository, dispatcher));
  }
}
