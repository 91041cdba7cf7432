/*
 * Adapts the assisted-injection interface for BlogNewsWorker to its generated factory. The caller
 * supplies the Context and WorkerParameters known only when the work runs, and the delegate adds
 * the injected BlogNewsRepository. The static create wraps a single adapter in an InstanceFactory,
 * so every lookup through that provider returns the same object.
 */
package com.torbelix.android.widgets.blognews;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BlogNewsWorker_AssistedFactory_Impl implements BlogNewsWorker_AssistedFactory {
  private final BlogNewsWorker_Factory delegateFactory;

  public BlogNewsWorker_AssistedFactory_Impl(BlogNewsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BlogNewsWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<BlogNewsWorker_AssistedFactory> create(
      BlogNewsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BlogNewsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
