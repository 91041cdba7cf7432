/*
 * Supplies the CardsRepository interface through SpeedDialModule's provideCardsRepository method
 * rather than a constructor. get() reads the DAO and dispatcher providers on each call and
 * forwards both to the static provideCardsRepository. That method delegates to the module's
 * INSTANCE and rejects a null result.
 */
package com.torbelix.android.speeddial.main;

import com.torbelix.android.speeddial.main.data.dao.CardsDao;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;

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
    "KotlinInternalInJava"
})
public final class SpeedDialModule_ProvideCardsRepositoryFactory implements Factory<CardsRepository> {
  public final Provider<CardsDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SpeedDialModule_ProvideCardsRepositoryFactory(Provider<CardsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CardsRepository get() {
    // Both values come from the providers at call time; creating the factory touches neither
    // provider.
    return provideCardsRepository(daoProvider.get(), dispatcherProvider.get());
  }

  public static SpeedDialModule_ProvideCardsRepositoryFactory create(
      Provider<CardsDao> daoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SpeedDialModule_ProvideCardsRepositoryFactory(daoProvider, dispatcherProvider);
  }

  public static CardsRepository provideCardsRepository(CardsDao dao,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(SpeedDialModule.INSTANCE.provideCardsRepository(dao, dispatcher));
  }
}
