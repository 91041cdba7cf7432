/*
 * Pairs originalQt with an optional list of paid Ad suggestions.
 */
package com.torbelix.android.amp.suggestions.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmpSuggestion(
	var originalQt: String,
	val paidSuggestion: List<Ad>? = null
)
