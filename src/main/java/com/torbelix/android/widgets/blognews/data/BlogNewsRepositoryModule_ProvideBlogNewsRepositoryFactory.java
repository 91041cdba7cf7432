/*
 * Supplies BlogNewsRepository instances to a Dagger graph. It pulls a DAO, a favicon repository
 * and a request manager from their providers and passes them to
 * BlogNewsRepositoryModule.INSTANCE.provideBlogNewsRepository. The Singleton scope is only
 * recorded as metadata. The factory itself keeps no instance, so any caching is left to the
 * component that holds it.
 */
package com.torbelix.android.widgets.blognews.data;

import com.torbelix.android.favicons.FaviconRepository;
import com.torbelix.android.request.RemoteRequestManager;
import com.torbelix.android.widgets.blognews.BlogNewsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BlogNewsRepositoryModule_ProvideBlogNewsRepositoryFactory implements Factory<BlogNewsRepository> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs.
   */
  private final Provider<BlogNewsDao> blogNewsDaoProvider;

  private final Provider<FaviconRepository> faviconRepositoryProvider;

  private final Provider<RemoteRequestManager> requestManagerProvider;

  public BlogNewsRepositoryModule_ProvideBlogNewsRepositoryFactory(
      Provider<BlogNewsDao> blogNewsDaoProvider,
      Provider<FaviconRepository> faviconRepositoryProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    this.blogNewsDaoProvider = blogNewsDaoProvider;
    this.faviconRepositoryProvider = faviconRepositoryProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public BlogNewsRepository get() {
    // Resolves all three providers on every call, in argument order, and builds a new repository
    // each time.
    return provideBlogNewsRepository(blogNewsDaoProvider.get(), faviconRepositoryProvider.get(), requestManagerProvider.get());
  }

  public static BlogNewsRepositoryModule_ProvideBlogNewsRepositoryFactory create(
      Provider<BlogNewsDao> blogNewsDaoProvider,
      Provider<FaviconRepository> faviconRepositoryProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    return new BlogNewsRepositoryModule_ProvideBlogNewsRepositoryFactory(blogNewsDaoProvider, faviconRepositoryProvider, requestManagerProvider);
  }

  public static BlogNewsRepository provideBlogNewsRepository(BlogNewsDao blogNewsDao,
      FaviconRepository faviconRepository, RemoteRequestManager requestManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(BlogNewsRepositoryModule.INSTANCE.provideBlogNewsRepository(blogNewsDao, faviconRepository, requestManager));
  }
}
