/*
 * Dagger factory that builds a BlogNewsWorkManager from an int array of app widget IDs, drawn from
 * its provider on each get call. The scope and qualifier metadata are empty, so no scope or
 * qualifier is declared for this binding, and every get call produces a new instance.
 */
package com.torbelix.android.widgets.blognews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class BlogNewsWorkManager_Factory implements Factory<BlogNewsWorkManager> {
  private final Provider<int[]> appWidgetIdsProvider;

  public BlogNewsWorkManager_Factory(Provider<int[]> appWidgetIdsProvider) {
    this.appWidgetIdsProvider = appWidgetIdsProvider;
  }

  @Override
  public BlogNewsWorkManager get() {
    return newInstance(appWidgetIdsProvider.get());
  }

  public static BlogNewsWorkManager_Factory create(Provider<int[]> appWidgetIdsProvider) {
    return new BlogNewsWorkManager_Factory(appWidgetIdsProvider);
  }

  public static BlogNewsWorkManager newInstance(int[] appWidgetIds) {
    return new BlogNewsWorkManager(appWidgetIds);
  }
}
