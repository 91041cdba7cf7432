package com.torbelix.android.amp.suggestions.logic

/**
 * Source of sponsored suggestions for typed queries; bound in AmpModule.
 */
interface AmpSuggestionFetcher
