/*
 * Builds CardsRepositoryImpl objects for dependency injection. The factory holds one provider for
 * the cards DAO and one for the coroutine dispatcher. Each get() takes a value from both and
 * passes them to the constructor. create() wraps two providers, and newInstance() builds the
 * repository directly from values the caller already has.
 */
package com.torbelix.android.speeddial.main;

import com.torbelix.android.speeddial.main.data.dao.CardsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardsRepositoryImpl_Factory implements Factory<CardsRepositoryImpl> {
  public final Provider<CardsDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CardsRepositoryImpl_Factory(Provider<CardsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CardsRepositoryImpl get() {
    // The providers are read on every call, not in the constructor, so whatever scoping they apply
    // decides whether values are shared. The DAO is fetched before the dispatcher.
    return newInstance(daoProvider.get(), dispatcherProvider.get());
  }

  public static CardsRepositoryImpl_Factory create(Provider<CardsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CardsRepositoryImpl_Factory(daoProvider, dispatcherProvider);
  }

  public static CardsRepositoryImpl newInstance(CardsDao dao, CoroutineDispatcher dispatcher) {
    return new CardsRepositoryImpl(dao, dispatcher);
  }
}
