/*
 * Supplies a MetaFsManager by calling MetaFsModule.INSTANCE.provideMetaFsManager with five
 * provider values: the application context, an injection helper, the global properties repository,
 * the metafs repository and an IO coroutine dispatcher. Each get() fetches all five and calls the
 * module method again, and nothing in this class caches the result. The static
 * provideMetaFsManager serves callers that already hold the five values.
 */
package com.torbelix.android.metafs;

import android.content.Context;

import com.torbelix.android.metafs.data.MetaFsInjectionHelper;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.metafs.repo.MetaFsRepository;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifiers say which Context and which CoroutineDispatcher bindings feed contextProvider
 * and ioDispatcherProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class MetaFsModule_ProvideMetaFsManagerFactory implements Factory<MetaFsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsInjectionHelper> injectionHelperProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<MetaFsRepository> metaFsRepositoryProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MetaFsModule_ProvideMetaFsManagerFactory(Provider<Context> contextProvider,
      Provider<MetaFsInjectionHelper> injectionHelperProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<MetaFsRepository> metaFsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.injectionHelperProvider = injectionHelperProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.metaFsRepositoryProvider = metaFsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MetaFsManager get() {
    // Providers are read in parameter order, context first and dispatcher last, so any side
    // effects of their get() calls happen in that order.
    return provideMetaFsManager(contextProvider.get(), injectionHelperProvider.get(), globalPropsRepositoryProvider.get(), metaFsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static MetaFsModule_ProvideMetaFsManagerFactory create(Provider<Context> contextProvider,
      Provider<MetaFsInjectionHelper> injectionHelperProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<MetaFsRepository> metaFsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MetaFsModule_ProvideMetaFsManagerFactory(contextProvider, injectionHelperProvider, globalPropsRepositoryProvider, metaFsRepositoryProvider, ioDispatcherProvider);
  }

  public static MetaFsManager provideMetaFsManager(Context context,
      MetaFsInjectionHelper injectionHelper, GlobalPropsRepository globalPropsRepository,
      MetaFsRepository metaFsRepository, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null manager therefore fails here instead of reaching dependents.
    return Preconditions.checkNotNullFromProvides(MetaFsModule.INSTANCE.provideMetaFsManager(context, injectionHelper, globalPropsRepository, metaFsRepository, ioDispatcher));
  }
}
