package com.torbelix.android.amp.suggestions.logic

/**
 * The inert fetcher AmpModule binds: it offers no suggestions.
 */
class AmpSuggestionFetcherEmpty : AmpSuggestionFetcher
