/*
 * Builds MetaFsRepository instances for Dagger from four providers: the two DAOs, the global props
 * repository and a coroutine dispatcher. create() wires the providers into a factory. Each get()
 * call pulls a value from every provider and passes them to newInstance, which calls the
 * repository constructor directly. No instance is cached here: each get() call builds a new
 * repository, so any singleton reuse depends on the scope recorded in the annotations being
 * applied outside this class.
 */
package com.torbelix.android.metafs.repo;

import com.torbelix.android.metafs.repo.dao.MetaFsDao;
import com.torbelix.android.metafs.repo.dao.MetaFsZoneDao;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The metadata annotations record the Singleton scope and the IoDispatcher qualifier for Dagger;
 * this class itself does not act on either.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MetaFsRepository_Factory implements Factory<MetaFsRepository> {
  // Providers are stored unresolved, so nothing is built until get() runs.
  public final Provider<MetaFsDao> daoProvider;

  public final Provider<MetaFsZoneDao> zoneDaoProvider;

  public final Provider<GlobalPropsRepository> repositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public MetaFsRepository_Factory(Provider<MetaFsDao> daoProvider,
      Provider<MetaFsZoneDao> zoneDaoProvider, Provider<GlobalPropsRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Argument order must match the repository constructor: DAO, zone DAO, props repository,
  // dispatcher.
  @Override
  public MetaFsRepository get() {
    return newInstance(daoProvider.get(), zoneDaoProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static MetaFsRepository_Factory create(Provider<MetaFsDao> daoProvider,
      Provider<MetaFsZoneDao> zoneDaoProvider, Provider<GlobalPropsRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MetaFsRepository_Factory(daoProvider, zoneDaoProvider, repositoryProvider, dispatcherProvider);
  }

  // Skips the providers entirely, so callers can build a repository from values they already hold.
  public static MetaFsRepository newInstance(MetaFsDao dao, MetaFsZoneDao zoneDao,
      GlobalPropsRepository globalPropsRepository, CoroutineDispatcher dispatcher) {
    return new MetaFsRepository(dao, zoneDao, globalPropsRepository, dispatcher);
  }
}
