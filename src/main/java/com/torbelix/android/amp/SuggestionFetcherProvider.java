package com.torbelix.android.amp;

/** Holds the one shared instance of the stateless {@link AmpModule_ProvideAmpSuggestionFetcherFactory}. */
final class SuggestionFetcherProvider {
  static final AmpModule_ProvideAmpSuggestionFetcherFactory INSTANCE = new AmpModule_ProvideAmpSuggestionFetcherFactory();

  private SuggestionFetcherProvider() {}
}
