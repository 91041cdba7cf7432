/*
 * Builds BlogNewsRepository by calling its constructor directly. It passes a DAO, a favicon
 * repository, a coroutine dispatcher and a request manager, each taken from a Dagger provider.
 * Unlike the module-based factory, this path also passes a dispatcher. The Singleton scope appears
 * only as metadata, and no instance is cached here.
 */
package com.torbelix.android.widgets.blognews.data;

import com.torbelix.android.favicons.FaviconRepository;
import com.torbelix.android.request.RemoteRequestManager;
import com.torbelix.android.widgets.blognews.BlogNewsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BlogNewsRepository_Factory implements Factory<BlogNewsRepository> {
  private final Provider<BlogNewsDao> blogNewsDaoProvider;

  private final Provider<FaviconRepository> faviconRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<RemoteRequestManager> requestManagerProvider;

  public BlogNewsRepository_Factory(Provider<BlogNewsDao> blogNewsDaoProvider,
      Provider<FaviconRepository> faviconRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    this.blogNewsDaoProvider = blogNewsDaoProvider;
    this.faviconRepositoryProvider = faviconRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public BlogNewsRepository get() {
    // Each call resolves the four providers in constructor order and returns a fresh repository.
    return newInstance(blogNewsDaoProvider.get(), faviconRepositoryProvider.get(), ioDispatcherProvider.get(), requestManagerProvider.get());
  }

  public static BlogNewsRepository_Factory create(Provider<BlogNewsDao> blogNewsDaoProvider,
      Provider<FaviconRepository> faviconRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    return new BlogNewsRepository_Factory(blogNewsDaoProvider, faviconRepositoryProvider, ioDispatcherProvider, requestManagerProvider);
  }

  public static BlogNewsRepository newInstance(BlogNewsDao blogNewsDao,
      FaviconRepository faviconRepository, CoroutineDispatcher ioDispatcher,
      RemoteRequestManager requestManager) {
    // Argument order must match the BlogNewsRepository constructor. Because newInstance is static,
    // it can be called with plain values without creating a factory.
    return new BlogNewsRepository(blogNewsDao, faviconRepository, ioDispatcher, requestManager);
  }
}
