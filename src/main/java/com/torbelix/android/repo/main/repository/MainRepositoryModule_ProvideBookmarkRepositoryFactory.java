/*
 * Supplies BookmarkRepository through MainRepositoryModule.provideBookmarkRepository instead of
 * calling a constructor directly. Four providers, for the dao, the dispatcher, a Context and the
 * PrefPropsRepository, are held from construction, and each is read once per get() call. Unlike
 * the constructor-based BookmarkRepository_Factory, this path also hands the module a Context. The
 * module's result passes through a null check before it is returned.
 */
package com.torbelix.android.repo.main.repository;

import android.content.Context;

import com.torbelix.android.repo.main.dao.BookmarkDao;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.torbelix.android.repo.IoDispatcher",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainRepositoryModule_ProvideBookmarkRepositoryFactory implements Factory<BookmarkRepository> {
  public final Provider<BookmarkDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  // The qualifier metadata lists ApplicationContext, and this Context is the only dependency of
  // that type, so an application-level Context is what arrives here.
  public final Provider<Context> contextProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public MainRepositoryModule_ProvideBookmarkRepositoryFactory(Provider<BookmarkDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
  }

  @Override
  public BookmarkRepository get() {
    // Providers are read in parameter order: dao, dispatcher, context, then prefs repository; the
    // same order must be kept if a dependency is added.
    return provideBookmarkRepository(daoProvider.get(), dispatcherProvider.get(), contextProvider.get(), prefPropsRepositoryProvider.get());
  }

  public static MainRepositoryModule_ProvideBookmarkRepositoryFactory create(
      Provider<BookmarkDao> daoProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider, Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    return new MainRepositoryModule_ProvideBookmarkRepositoryFactory(daoProvider, dispatcherProvider, contextProvider, prefPropsRepositoryProvider);
  }

  public static BookmarkRepository provideBookmarkRepository(BookmarkDao dao,
      CoroutineDispatcher dispatcher, Context context, PrefPropsRepository prefPropsRepository) {
    // A null result from the module raises NullPointerException here, so a null never reaches code
    // that injects BookmarkRepository, whether it comes through get() or this static method.
    return Preconditions.checkNotNullFromProvides(MainRepositoryModule.INSTANCE.provideBookmarkRepository(dao, dispatcher, context, prefPropsRepository));
  }
}
