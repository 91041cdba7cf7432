/*
 * Builds FeedbackViewModel from a FeedbackManager and an AnalyticsManager. Providers for both are
 * stored by the constructor or create(). Each get() resolves them, feedback manager first, and
 * passes them to newInstance, which calls the view model constructor.
 */
package com.avast.android.secure.browser.feedback;

import com.torbelix.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so this factory returns a new FeedbackViewModel on every get() call. The
 * FeedbackManager comes from whatever binding the graph supplies for that type, such as the module
 * factory in this package.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  public final Provider<FeedbackManager> feedbackManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public FeedbackViewModel_Factory(Provider<FeedbackManager> feedbackManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return newInstance(feedbackManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FeedbackViewModel_Factory(feedbackManagerProvider, analyticsManagerProvider);
  }

  public static FeedbackViewModel newInstance(FeedbackManager feedbackManager,
      AnalyticsManager analyticsManager) {
    return new FeedbackViewModel(feedbackManager, analyticsManager);
  }
}
