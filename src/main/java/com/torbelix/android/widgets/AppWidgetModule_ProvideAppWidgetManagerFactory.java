/*
 * Supplies the AppWidgetManager binding for Dagger by delegating to provideAppWidgetManager on the
 * AppWidgetModule singleton object, rather than calling a constructor directly. It takes the same
 * five dependencies as the implementation factory and resolves each one from its provider on every
 * get call. The static provideAppWidgetManager wraps the module's return value in a null check, so
 * a module method that returns null fails here with an exception instead of injecting null.
 */
package com.torbelix.android.widgets;

import android.content.Context;

import com.torbelix.android.vpn.FastestManager;
import com.torbelix.android.widgets.blognews.data.BlogNewsRepository;
import com.torbelix.android.widgets.utils.WidgetInjectionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.torbelix.android.repo.DefaultDispatcher"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppWidgetModule_ProvideAppWidgetManagerFactory implements Factory<AppWidgetManager> {
  private final Provider<FastestManager> fastestManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<BlogNewsRepository> blogNewsRepositoryProvider;

  private final Provider<WidgetInjectionHelper> injectionHelperProvider;

  public AppWidgetModule_ProvideAppWidgetManagerFactory(
      Provider<FastestManager> fastestManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<BlogNewsRepository> blogNewsRepositoryProvider,
      Provider<WidgetInjectionHelper> injectionHelperProvider) {
    this.fastestManagerProvider = fastestManagerProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.blogNewsRepositoryProvider = blogNewsRepositoryProvider;
    this.injectionHelperProvider = injectionHelperProvider;
  }

  @Override
  public AppWidgetManager get() {
    // Dependencies are resolved in the order fastest manager, context, dispatcher, repository,
    // helper, which matches the module method's parameter order.
    return provideAppWidgetManager(fastestManagerProvider.get(), contextProvider.get(), dispatcherProvider.get(), blogNewsRepositoryProvider.get(), injectionHelperProvider.get());
  }

  public static AppWidgetModule_ProvideAppWidgetManagerFactory create(
      Provider<FastestManager> fastestManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<BlogNewsRepository> blogNewsRepositoryProvider,
      Provider<WidgetInjectionHelper> injectionHelperProvider) {
    return new AppWidgetModule_ProvideAppWidgetManagerFactory(fastestManagerProvider, contextProvider, dispatcherProvider, blogNewsRepositoryProvider, injectionHelperProvider);
  }

  public static AppWidgetManager provideAppWidgetManager(FastestManager fastestManager,
      Context context, CoroutineDispatcher dispatcher, BlogNewsRepository blogNewsRepository,
      WidgetInjectionHelper injectionHelper) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null;
    // AppWidgetModule.INSTANCE is the module's single instance, so no module object has to be
    // injected.
    return Preconditions.checkNotNullFromProvides(AppWidgetModule.INSTANCE.provideAppWidgetManager(fastestManager, context, dispatcher, blogNewsRepository, injectionHelper));
  }
}
