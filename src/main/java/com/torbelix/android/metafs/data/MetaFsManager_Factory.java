/*
 * Builds a MetaFsManager by calling its constructor with four provider values: the injection
 * helper, the global properties repository, a dispatcher qualified as the IO dispatcher, and the
 * metafs repository. Unlike MetaFsModule_ProvideMetaFsManagerFactory, it passes no Context and
 * puts the dispatcher third, so the two paths build the manager from different inputs. Each get()
 * constructs a new manager, because no caching for the recorded Singleton scope happens in this
 * class.
 */
package com.torbelix.android.metafs.data;

import com.torbelix.android.metafs.repo.MetaFsRepository;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
public final class MetaFsManager_Factory implements Factory<MetaFsManager> {
  public final Provider<MetaFsInjectionHelper> injectionHelperProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<MetaFsRepository> metaFsRepositoryProvider;

  public MetaFsManager_Factory(Provider<MetaFsInjectionHelper> injectionHelperProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MetaFsRepository> metaFsRepositoryProvider) {
    this.injectionHelperProvider = injectionHelperProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.metaFsRepositoryProvider = metaFsRepositoryProvider;
  }

  @Override
  public MetaFsManager get() {
    // Values are fetched left to right in constructor order, so the dispatcher provider is called
    // before the metafs repository provider.
    return newInstance(injectionHelperProvider.get(), globalPropsRepositoryProvider.get(), dispatcherProvider.get(), metaFsRepositoryProvider.get());
  }

  public static MetaFsManager_Factory create(
      Provider<MetaFsInjectionHelper> injectionHelperProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MetaFsRepository> metaFsRepositoryProvider) {
    return new MetaFsManager_Factory(injectionHelperProvider, globalPropsRepositoryProvider, dispatcherProvider, metaFsRepositoryProvider);
  }

  public static MetaFsManager newInstance(MetaFsInjectionHelper injectionHelper,
      GlobalPropsRepository globalPropsRepository, CoroutineDispatcher dispatcher,
      MetaFsRepository metaFsRepository) {
    // A constructor cannot yield null, so this path needs no null check, unlike the module-method
    // path.
    return new MetaFsManager(injectionHelper, globalPropsRepository, dispatcher, metaFsRepository);
  }
}
