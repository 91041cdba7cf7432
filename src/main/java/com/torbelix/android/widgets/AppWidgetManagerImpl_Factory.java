/*
 * Builds AppWidgetManagerImpl instances for Dagger by taking one value from each of five providers
 * and passing them to the constructor. The class metadata records a Singleton scope and two
 * qualifiers, for the application context and the default dispatcher, which the component uses
 * when it wires this factory in. The factory does no caching itself: each get call asks every
 * provider again and constructs a new object. create wraps the providers when the graph is built,
 * and newInstance is the plain constructor call that get also uses.
 */
package com.torbelix.android.widgets;

import android.content.Context;

import com.torbelix.android.vpn.FastestManager;
import com.torbelix.android.widgets.blognews.data.BlogNewsRepository;
import com.torbelix.android.widgets.utils.WidgetInjectionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Scope and qualifier metadata are recorded for Dagger's processing; the qualifiers mark which
 * Context and CoroutineDispatcher bindings feed contextProvider and defaultDispatcherProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.torbelix.android.repo.DefaultDispatcher"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppWidgetManagerImpl_Factory implements Factory<AppWidgetManagerImpl> {
  private final Provider<FastestManager> fastestManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<BlogNewsRepository> blogNewsRepositoryProvider;

  private final Provider<WidgetInjectionHelper> injectionUtilsProvider;

  public AppWidgetManagerImpl_Factory(Provider<FastestManager> fastestManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<BlogNewsRepository> blogNewsRepositoryProvider,
      Provider<WidgetInjectionHelper> injectionUtilsProvider) {
    this.fastestManagerProvider = fastestManagerProvider;
    this.contextProvider = contextProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.blogNewsRepositoryProvider = blogNewsRepositoryProvider;
    this.injectionUtilsProvider = injectionUtilsProvider;
  }

  @Override
  public AppWidgetManagerImpl get() {
    // Providers are resolved in constructor-parameter order, and all five are resolved again on
    // every call, so unscoped dependencies yield fresh objects each time.
    return newInstance(fastestManagerProvider.get(), contextProvider.get(), defaultDispatcherProvider.get(), blogNewsRepositoryProvider.get(), injectionUtilsProvider.get());
  }

  public static AppWidgetManagerImpl_Factory create(
      Provider<FastestManager> fastestManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<BlogNewsRepository> blogNewsRepositoryProvider,
      Provider<WidgetInjectionHelper> injectionUtilsProvider) {
    return new AppWidgetManagerImpl_Factory(fastestManagerProvider, contextProvider, defaultDispatcherProvider, blogNewsRepositoryProvider, injectionUtilsProvider);
  }

  // Static so callers holding concrete dependencies can build the manager without going through
  // providers; get routes through it so both paths construct identically.
  public static AppWidgetManagerImpl newInstance(FastestManager fastestManager, Context context,
      CoroutineDispatcher defaultDispatcher, BlogNewsRepository blogNewsRepository,
      WidgetInjectionHelper injectionUtils) {
    return new AppWidgetManagerImpl(fastestManager, context, defaultDispatcher, blogNewsRepository, injectionUtils);
  }
}
