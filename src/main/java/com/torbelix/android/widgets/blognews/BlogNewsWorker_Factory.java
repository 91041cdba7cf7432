/*
 * Holds the injected BlogNewsRepository provider for BlogNewsWorker and combines it with runtime
 * arguments. Unlike a plain Dagger Factory it has no zero-argument get. Its get takes the
 * application context and WorkerParameters, pulls a repository from the provider on each call and
 * constructs a new worker; the assisted-factory adapter calls it on the caller's behalf.
 */
package com.torbelix.android.widgets.blognews;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torbelix.android.widgets.blognews.data.BlogNewsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BlogNewsWorker_Factory {
  private final Provider<BlogNewsRepository> blogNewsRepositoryProvider;

  public BlogNewsWorker_Factory(Provider<BlogNewsRepository> blogNewsRepositoryProvider) {
    this.blogNewsRepositoryProvider = blogNewsRepositoryProvider;
  }

  public BlogNewsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, blogNewsRepositoryProvider.get());
  }

  public static BlogNewsWorker_Factory create(
      Provider<BlogNewsRepository> blogNewsRepositoryProvider) {
    return new BlogNewsWorker_Factory(blogNewsRepositoryProvider);
  }

  public static BlogNewsWorker newInstance(Context appContext, WorkerParameters params,
      BlogNewsRepository blogNewsRepository) {
    return new BlogNewsWorker(appContext, params, blogNewsRepository);
  }
}
